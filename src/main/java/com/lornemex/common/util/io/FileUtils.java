/*
 * Static helper that drains an InputStream into a byte array. It reads in 8 KiB chunks into a
 * growing ByteArrayOutputStream and holds the whole content in memory.
 */
package com.lornemex.common.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Chunk size only; the result can be of any length.
     */
    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    /**
     * Reads the stream to its end and returns all bytes read. The stream is left open; the caller
     * closes it.
     *
     * @throws IOException if the stream is null or reading fails
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        if (input == null) {
            throw new IOException("input stream is null");
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        // read may return fewer bytes than the buffer holds, so only n bytes are copied; only -1
        // ends the loop.
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }
}
