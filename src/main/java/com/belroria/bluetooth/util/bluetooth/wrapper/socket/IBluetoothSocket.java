/*
 * Common view of the two socket kinds, so code that connects and reads need not know whether the
 * fallback is in use. close on a fallback also closes the failed socket.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.socket;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An RFCOMM socket to the watch: either the socket created for the service UUID
 * (NativeBluetoothSocket) or the channel-1 fallback (FallbackBluetoothSocket).
 */
public interface IBluetoothSocket {

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    void connect() throws IOException;

    void close() throws IOException;

    /** The BluetoothSocket the streams come from. */
    BluetoothSocket getUnderlyingSocket() throws IOException;
}
