package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart (not served by any registry):  a point in pixels. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The library pools its points; this stand-in lets the garbage collector have them. */
    public static void recycleInstance(MPPointF point) {
    }
}
