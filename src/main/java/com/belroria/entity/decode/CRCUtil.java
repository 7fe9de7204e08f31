/*
 * Both entry points run the same bitwise step over each element: one over chars, one over bytes.
 * Each element is masked to its low 8 bits first.
 */
package com.belroria.entity.decode;

/**
 * CRC-8 (polynomial x^8 + x^2 + x + 1, MSB first) over part of a buffer, starting from a seed
 * value; ICodeParser seeds it with a per-format character.
 */
public class CRCUtil {
    private static final int POLY = 0x07;

    public static int getCRC8(short seed, char[] buf, int off, int len) {
        // The seed's low byte is the starting register, so with len 0 the result is that byte.
        int crc = seed & 0xFF;
        for (int i = off; i < off + len; i++) {
            crc = step(crc, buf[i] & 0xFF);
        }
        return crc;
    }

    public static int getCRC8D(short seed, byte[] buf, int off, int len) {
        int crc = seed & 0xFF;
        for (int i = off; i < off + len; i++) {
            crc = step(crc, buf[i] & 0xFF);
        }
        return crc;
    }

    private static int step(int crc, int b) {
        crc ^= b;
        for (int bit = 0; bit < 8; bit++) {
            // Shift left, and XOR in the polynomial when the top bit was set; the mask keeps the
            // register in 0 to 255.
            crc = (crc & 0x80) != 0 ? ((crc << 1) ^ POLY) & 0xFF : (crc << 1) & 0xFF;
        }
        return crc;
    }
}
