/*
 * One loop serves both byte orders by visiting the bytes from most to least significant and
 * shifting each into the low end.
 */
package com.belroria.bluetooth.util;

/**
 * Unsigned integer from up to 8 bytes.
 */
public class TypeConvert {

    /**
     * littleEndian true: b[0] is the lowest byte ({0x3C, 0x00} gives 60); false: b[0] is the
     * highest byte ({0x00, 0x00, 0x04, 0x00} gives 1024).
     */
    public static long getLong(byte[] b, boolean littleEndian) {
        long value = 0;
        // Bytes after the eighth are ignored.
        int n = Math.min(b.length, 8);
        for (int i = 0; i < n; i++) {
            int index = littleEndian ? n - 1 - i : i;
            value = (value << 8) | (b[index] & 0xFFL);
        }
        return value;
    }
}
