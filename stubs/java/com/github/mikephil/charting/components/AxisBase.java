/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
 * what an axis of a chart draws (line, grid lines, labels) and how.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {
    int textColor = Color.BLACK;
    float textSize = 10f;
    int gridColor = Color.LTGRAY;
    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    boolean drawLabels = true;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** In dp. */
    public void setTextSize(float size) {
        // This stub keeps any size as given, while MPAndroidChart clamps it to between 6 and 24
        // dp.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
