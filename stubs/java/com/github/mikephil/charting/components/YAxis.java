package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by any registry):  a y axis, on the left or the right. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private float spaceTop = 10f;

    /** Room above the highest bar, in percent of the range. */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
