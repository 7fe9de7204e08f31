/*
 * Static helper whose one method closes any Closeable during cleanup, so a finally block can pass
 * null and never throws from close.
 */
package com.torvalio.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes the stream (or any Closeable), ignoring null and any IOException from close().
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the resource is being discarded
        }
    }
}
