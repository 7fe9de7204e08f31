/*
 * Both entry points feed bytes to a fresh MessageDigest from newDigest and format the 16-byte
 * result with toHex. No state is shared between calls.
 */
package com.belroria.bluetooth.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits: of an uploaded file ("md5" field) and of the
 * timestamp+secret string ("authorization" header).
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getFileMD5(File file) throws IOException {
        MessageDigest digest = newDigest();
        InputStream in = new FileInputStream(file);
        try {
            // The file is read in 8 KiB chunks, so it is never held in memory whole, and the
            // finally closes the stream even when a read throws.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    /** MD5 of the UTF-8 bytes of s. */
    public static String md5(String s) {
        MessageDigest digest = newDigest();
        return toHex(digest.digest(s.getBytes(Charset.forName("UTF-8"))));
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected. It becomes an
            // unchecked exception so callers need not catch it.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first: the byte 0xA5 gives "a5".
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
