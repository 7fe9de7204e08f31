/*
 * Passes every call straight to the wrapped BluetoothSocket with no state of its own. Its streams,
 * connect and close behave exactly as the platform socket's do.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.socket;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain delegation to a BluetoothSocket.
 */
public class NativeBluetoothSocket implements IBluetoothSocket {

    private final BluetoothSocket socket;

    public NativeBluetoothSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void connect() throws IOException {
        // Blocks until the link is up, or throws IOException when it fails.
        socket.connect();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public BluetoothSocket getUnderlyingSocket() {
        return socket;
    }
}
