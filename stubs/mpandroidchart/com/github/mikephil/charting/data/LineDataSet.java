/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written for this project from its
 * call sites. It is not the library's code.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A labelled series of entries with its drawing colours. The entry list is kept by reference. */
public class LineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int circleColorHole = Color.WHITE;
    private int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColorHole(int color) {
        this.circleColorHole = color;
    }

    public int getCircleHoleColor() {
        return circleColorHole;
    }

    /**
     * The colour is only stored, since this chart never highlights a value, whereas the library
     * draws its highlight indicator in this colour.
     */
    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }
}
