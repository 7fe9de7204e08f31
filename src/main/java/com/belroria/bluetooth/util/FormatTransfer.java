/*
 * Stateless helpers that build or split integers byte by byte. Each byte is masked with 0xFF first
 * so negative Java bytes do not sign-extend into the higher bits.
 */
package com.belroria.bluetooth.util;

/**
 * Byte conversions. The watch protocol (socket frames, index records) is little-endian: the
 * low byte comes first (frame length 0x04 0x00 = 4). The oxygen generator's BLE packet
 * (BreathRWData) is big-endian: the high byte comes first.
 */
public class FormatTransfer {

    /** Two bytes, low byte first, as an unsigned value 0..65535: {0x04, 0x01} gives 260. */
    public static int unsignedShort(byte[] b) {
        // Reads only b[0] and b[1]; a shorter array throws ArrayIndexOutOfBoundsException.
        return (b[0] & 0xFF) | ((b[1] & 0xFF) << 8);
    }

    /** Four bytes, low byte first: {0x3C, 0, 0, 0} gives 60. */
    public static int lBytesToInt(byte[] b) {
        // The result is a signed int: a top byte of 0x80 or more makes it negative, e.g. {0, 0, 0,
        // 0x80} gives Integer.MIN_VALUE.
        return (b[0] & 0xFF)
                | ((b[1] & 0xFF) << 8)
                | ((b[2] & 0xFF) << 16)
                | ((b[3] & 0xFF) << 24);
    }

    /** int to four bytes, low byte first: 260 gives {0x04, 0x01, 0, 0}. */
    public static byte[] toLH(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xFF);
        // The shifts are arithmetic, but masking with 0xFF keeps each byte right for negatives
        // too: -1 gives {0xFF, 0xFF, 0xFF, 0xFF}.
        b[1] = (byte) (n >> 8 & 0xFF);
        b[2] = (byte) (n >> 16 & 0xFF);
        b[3] = (byte) (n >> 24 & 0xFF);
        return b;
    }

    /** Two bytes, high byte first, as an unsigned value: (0x00, 0xD7) gives 215. */
    public static int byteToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** One byte as an unsigned value 0..255. */
    public static int bytesToIntOne(byte b) {
        return b & 0xFF;
    }

    /** Uppercase hex, two digits per byte, separated by spaces: {0x1A, 0x02} gives "1A 02". */
    public static String byte2HexStr(byte[] b) {
        // Three characters are reserved per byte; an empty array gives an empty string.
        StringBuilder sb = new StringBuilder(b.length * 3);
        for (int i = 0; i < b.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
