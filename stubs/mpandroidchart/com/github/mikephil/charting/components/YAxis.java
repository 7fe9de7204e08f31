/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written for this project from its
 * call sites. It is not the library's code.
 */
package com.github.mikephil.charting.components;

/** Y axis settings read by LineChart when it draws. */
public class YAxis {

    private boolean enabled = true;
    private boolean drawGridLines = true;
    private int axisLineColor = 0xFF808080;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }
}
