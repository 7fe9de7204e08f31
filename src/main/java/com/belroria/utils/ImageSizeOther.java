/*
 * Mutable holder for a single int count, set when it is built.
 */
package com.belroria.utils;

public class ImageSizeOther {
    public int count;

    public ImageSizeOther(int count) {

        this.count = count;
    }
}
