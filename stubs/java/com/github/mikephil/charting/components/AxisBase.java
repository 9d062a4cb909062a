/*
 * Keeps an axis's label settings for the stub chart to read; grid lines and centred labels are
 * stored but never used.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in for MPAndroidChart (not served by any registry):  an axis: its labels, their step and formatter, and where it starts. */
public class AxisBase extends ComponentBase {
    /** The label positions of the last drawing. */
    public float[] mEntries = new float[0];
    private IAxisValueFormatter valueFormatter = (value, axis) -> String.valueOf(value);
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private Float axisMinimum;

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    /**
     * Ignores force and does not clamp the count to 2–25 as MPAndroidChart does.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    /** The set minimum, or the given one when none is set. */
    public float getAxisMinimum(float fallback) {
        return axisMinimum == null ? fallback : axisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }
}
