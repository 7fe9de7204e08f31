/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written for this project from its
 * call sites. It is not the library's code.
 */
package com.github.mikephil.charting.data;

/** One point: a y value at an index into the chart's x labels. */
public class Entry {

    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + xIndex + " val: " + val;
    }
}
