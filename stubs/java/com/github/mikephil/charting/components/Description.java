package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by any registry):  the chart's description, not drawn by this stand-in. */
public class Description extends ComponentBase {
}
