/*
 * Adds a fixed-length read on top of DataInputStream.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.socket;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * DataInputStream that reads whole protocol fields: readBytes(n) blocks until exactly n bytes
 * have arrived.
 */
public class HappyDataInputStream extends DataInputStream {

    public HappyDataInputStream(InputStream in) {
        super(in);
    }

    /**
     * @throws EOFException when the stream ends before n bytes were read
     */
    public byte[] readBytes(int n) throws IOException {
        // readBytes(0) returns an empty array without reading, and a negative n throws
        // NegativeArraySizeException.
        byte[] buffer = new byte[n];
        // readFully keeps reading after short reads until all n bytes are in.
        readFully(buffer);
        return buffer;
    }
}
