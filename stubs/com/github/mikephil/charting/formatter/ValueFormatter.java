/*
 * Stand-in for MPAndroidChart's value formatter: turns an axis value into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value, AxisBase axis);
}
