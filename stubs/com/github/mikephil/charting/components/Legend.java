/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, not served): the data set
 * labels drawn under the chart while enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
