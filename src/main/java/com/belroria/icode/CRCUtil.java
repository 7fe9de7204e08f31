/*
 * Passes CRC-8 requests through to entity.decode.CRCUtil. The char-array form narrows the result
 * to short, while the byte-array form returns it as an int unchanged.
 */
package com.belroria.icode;

/**
 * The icode parser's view of the CRC-8 in entity.decode: it keeps the result as a short.
 */
public class CRCUtil {

    public static short getCRC8(short seed, char[] buf, int off, int len) {
        return (short) com.belroria.entity.decode.CRCUtil.getCRC8(seed, buf, off, len);
    }

    public static int getCRC8D(short seed, byte[] buf, int off, int len) {
        return com.belroria.entity.decode.CRCUtil.getCRC8D(seed, buf, off, len);
    }
}
