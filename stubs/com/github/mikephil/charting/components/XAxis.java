/*
 * Stand-in for MPAndroidChart's x axis; the stand-in chart always puts its labels at the bottom.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /**
     * Ignored; MPAndroidChart's default position is TOP.
     */
    public void setPosition(XAxisPosition position) {
    }
}
