/*
 * Static helper that turns a whole input stream into one string; the private constructor keeps it
 * from being instantiated.
 */
package com.belroria.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AreaDisposeData {

    private AreaDisposeData() {
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it. Returns "" for a null stream or when
     * reading fails (what was read is discarded), so a JSON parse of the result fails with
     * JSONException rather than a NullPointerException.
     */
    public static String getStringFromInputStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Bytes are collected first and decoded only at the end, so a multi-byte UTF-8
            // character split across two 8192-byte reads is still decoded correctly.
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // An unsupported charset name would surface as UnsupportedEncodingException, which is
            // an IOException, and so would also yield the empty string.
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
