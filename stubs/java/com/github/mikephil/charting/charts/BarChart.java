/*
 * Draws its own bars, x labels and right-axis labels from the data on each pass and, on a finger
 * lift, selects the bar under it, refreshes the marker and calls the listener; unlike
 * MPAndroidChart, it is a plain View with no zoom, drag, animation, legend, description or
 * left-axis drawing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/** Stand-in for MPAndroidChart (not served by any registry): 
 * a plain bar chart. It draws the bars of its data scaled to the view, the x labels below them and the
 * right axis labels through their formatters, and the marker over a tapped bar, whose value goes to the
 * value-selected listener.
 */
public class BarChart extends View {
    private static final float LABEL_SPACE = 48f;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private BarEntry selected;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        selected = null;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This and the next five setters keep nothing, unlike MPAndroidChart, where they change bar
     * fitting, shadows, value labels, grid background and pinch zoom.
     */
    public void setFitBars(boolean fit) {
    }

    public void setDrawBarShadow(boolean draw) {
    }

    public void setDrawValueAboveBar(boolean draw) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    /**
     * Only redraws; MPAndroidChart also recalculates ranges and offsets here, which this stub
     * derives again on every draw.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    // ---- the scale: x from the lowest to the highest bar edge, y from the axis minimum to the top

    private Iterable<BarEntry> entries() {
        java.util.List<BarEntry> all = new java.util.ArrayList<>();
        if (data != null) for (IBarDataSet set : data.getDataSets()) all.addAll(set.getValues());
        return all;
    }

    /**
     * Spans every entry, not the viewport as in MPAndroidChart, since nothing here scrolls; 0
     * without data.
     */
    public float getLowestVisibleX() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : entries()) min = Math.min(min, e.getX());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getHighestVisibleX() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : entries()) max = Math.max(max, e.getX());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private float maxY() {
        float max = 0f;
        for (BarEntry e : entries()) max = Math.max(max, e.getY());
        return (max == 0f ? 1f : max) * (1 + axisRight.getSpaceTop() / 100f);
    }

    private float pixelX(float x) {
        float half = data == null ? 0.5f : data.getBarWidth() / 2;
        float from = getLowestVisibleX() - half;
        float range = getHighestVisibleX() + half - from;
        return (x - from) / (range == 0 ? 1 : range) * (getWidth() - LABEL_SPACE * 2);
    }

    private float pixelY(float y) {
        float min = axisRight.getAxisMinimum(0f);
        float height = getHeight() - LABEL_SPACE;
        return height - (y - min) / (maxY() - min) * height;
    }

    public void getBarBounds(BarEntry e, RectF bounds) {
        float half = data.getBarWidth() / 2;
        bounds.set(pixelX(e.getX() - half), pixelY(e.getY()), pixelX(e.getX() + half), pixelY(axisRight.getAxisMinimum(0f)));
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return new MPPointF(pixelX(e.getX()), pixelY(e.getY()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        RectF bar = new RectF();
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                getBarBounds(e, bar);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(e == selected ? Color.rgb(255, 152, 0) : set.getColor());
                canvas.drawRect(bar, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getBarBorderColor());
                canvas.drawRect(bar, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        java.util.List<Float> labels = new java.util.ArrayList<>();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float low = getLowestVisibleX();
            float high = getHighestVisibleX();
            float step = Math.max(xAxis.getGranularity(), (high - low) / Math.max(1, xAxis.getLabelCount() - 1));
            for (float x = low; x <= high; x += step) {
                labels.add(x);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), pixelX(x), getHeight() - 8f, paint);
            }
        }
        xAxis.mEntries = new float[labels.size()];
        for (int i = 0; i < labels.size(); i++) xAxis.mEntries[i] = labels.get(i);
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            float min = axisRight.getAxisMinimum(0f);
            int count = Math.max(2, axisRight.getLabelCount());
            for (int i = 0; i < count; i++) {
                float y = min + (maxY() - min) * i / (count - 1);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(y, axisRight), getWidth() - LABEL_SPACE * 2, pixelY(y), paint);
            }
        }
        if (selected != null && marker != null) {
            MPPointF point = getPosition(selected, YAxis.AxisDependency.RIGHT);
            marker.draw(canvas, point.x, point.y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null) return true;
        RectF bar = new RectF();
        selected = null;
        for (BarEntry e : entries()) {
            getBarBounds(e, bar);
            if (event.getX() >= bar.left && event.getX() <= bar.right) selected = e;
        }
        if (selected == null) {
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight highlight = new Highlight(selected.getX(), selected.getY(), 0);
            if (marker != null) marker.refreshContent(selected, highlight);
            if (listener != null) listener.onValueSelected(selected, highlight);
        }
        invalidate();
        return true;
    }
}
