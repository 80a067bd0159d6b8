/*
 * Stand-in for MPAndroidChart's BarChart, which no registry here serves: a plain View that keeps
 * the BarData it is given and draws one bar per entry in its data set's colour, the entry's value
 * above it and, below it, the x label that the x axis's ValueFormatter returns. The bar for x
 * fills its share of the slot from x to x + 1 between the x axis minimum and maximum. With no
 * data it shows its no-data text. It does not animate.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String noDataText = "No chart data available.";
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public Description getDescription() {
        return description;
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

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = paint.getTextSize();
        if (data == null) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX() + 1);
                maxY = Math.max(maxY, entry.getY());
            }
        }
        float from = xAxis.getAxisMinimum(minX);
        float slot = getWidth() / Math.max(xAxis.getAxisMaximum(maxX) - from, 1f);
        float top = textSize * 1.5f;
        float bottom = getHeight() - textSize * 1.5f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                // Each bar is centred half a slot to the right of its x, while MPAndroidChart
                // centres bars on their x values.
                float centre = (entry.getX() - from + 0.5f) * slot;
                float half = data.getBarWidth() * slot / 2;
                // Heights scale from 0 to the largest y and ignore any limits set on either y
                // axis, which MPAndroidChart would honour.
                float barTop = maxY > 0 ? bottom - (bottom - top) * entry.getY() / maxY : bottom;
                paint.setColor(set.getColor());
                canvas.drawRect(centre - half, barTop, centre + half, bottom, paint);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(String.valueOf((long) entry.getY()), centre, barTop - textSize / 2, paint);
                if (xAxis.isEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    String label = xAxis.getValueFormatter() != null
                            ? xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis)
                            : String.valueOf(entry.getX());
                    // A label is drawn under every bar, whereas MPAndroidChart spaces its labels
                    // by label count and granularity.
                    canvas.drawText(label, centre, getHeight() - textSize / 2, paint);
                }
            }
        }
    }
}
