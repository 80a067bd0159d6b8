/*
 * Stand-in for MPAndroidChart's y axis; the stand-in chart draws no y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
