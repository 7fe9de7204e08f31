/*
 * Wraps a second RFCOMM socket to the device of a socket whose connect failed. connect, the
 * streams and getUnderlyingSocket all go to the new socket, and close shuts both. The constructor
 * only creates the socket, so the caller must still call connect. A reflection failure or a null
 * result surfaces as FallbackException before a half-built object exists.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.socket;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.belroria.bluetooth.util.bluetooth.connect.FallbackException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Second try after the UUID socket failed to connect: an RFCOMM socket on channel 1 of the same
 * remote device, made through the hidden BluetoothDevice.createRfcommSocket(int) (which skips
 * the SDP lookup some devices fail on).
 */
public class FallbackBluetoothSocket implements IBluetoothSocket {

    private static final int RFCOMM_CHANNEL = 1;

    private final BluetoothSocket failedSocket;
    private final BluetoothSocket fallbackSocket;

    /**
     * @param failedSocket the socket whose connect failed; its remote device is used
     * @throws FallbackException when the fallback socket cannot be created
     */
    public FallbackBluetoothSocket(BluetoothSocket failedSocket) throws FallbackException {
        this.failedSocket = failedSocket;
        try {
            BluetoothDevice device = failedSocket.getRemoteDevice();
            Method m = device.getClass().getMethod("createRfcommSocket", int.class);
            // Method.invoke wraps anything createRfcommSocket throws in InvocationTargetException,
            // and the catch turns it into FallbackException.
            fallbackSocket = (BluetoothSocket) m.invoke(device, RFCOMM_CHANNEL);
        } catch (Exception e) {
            throw new FallbackException(e);
        }
        if (fallbackSocket == null) {
            throw new FallbackException(new IllegalStateException("createRfcommSocket returned null"));
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return fallbackSocket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return fallbackSocket.getOutputStream();
    }

    @Override
    public void connect() throws IOException {
        fallbackSocket.connect();
    }

    /** Closes the fallback socket and the failed one it replaced. */
    @Override
    public void close() throws IOException {
        try {
            // The failed socket is closed first and its error is swallowed, so an error there
            // never stops the fallback socket from being closed.
            failedSocket.close();
        } catch (IOException ignored) {
            // the failed socket is of no further use
        }
        // Errors closing the fallback socket do reach the caller.
        fallbackSocket.close();
    }

    @Override
    public BluetoothSocket getUnderlyingSocket() {
        return fallbackSocket;
    }
}
