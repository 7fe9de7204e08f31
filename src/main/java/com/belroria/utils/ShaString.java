/*
 * Turns any string into the lowercase hex SHA-1 text that the RongCloud signature header needs,
 * using a sixteen-digit lookup table instead of String.format.
 */
package com.belroria.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest as lowercase hex, as RongCloud expects for the RC-Signature header
 * (SHA1(AppSecret + Nonce + Timestamp)).
 */
public class ShaString {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ShaString() {
    }

    /**
     * The SHA-1 hash of the UTF-8 bytes of text, as 40 lowercase hex digits. A null text is
     * hashed as "".
     */
    public static String computeSHAHash(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // Every Java/Android platform is required to provide SHA-1.
            throw new IllegalStateException("SHA-1 not available", e);
        }
        byte[] hash = digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
        char[] out = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            // Java bytes are signed, so the mask drops the sign bits after the shift: byte 0xA7
            // (-89) shifts to -6, masks to 10 and gives 'a', and its low half, 7, gives '7'.
            out[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[hash[i] & 0x0f];
        }
        return new String(out);
    }
}
