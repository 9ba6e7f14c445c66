/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
 * a y axis (values), left or right of the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private int labelCount = 6;
    private boolean forceLabels;

    /** count labels; forced: exactly that many, evenly spread from the lowest to the highest. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }
}
