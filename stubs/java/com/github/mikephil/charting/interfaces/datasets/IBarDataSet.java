package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Stand-in for MPAndroidChart (not served by any registry):  the bars of one data set and how they are drawn. */
public interface IBarDataSet {
    List<BarEntry> getValues();

    int getColor();

    int getBarBorderColor();
}
