/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting, not served): the range of
 * an axis, the label values spread over it at round steps, and their text through the axis's
 * ValueFormatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
  private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
  };

  private ValueFormatter mAxisValueFormatter;
  private boolean mDrawLabels = true;
  private int mLabelCount = 6;
  protected float mAxisMinimum = 0f;
  protected float mAxisMaximum = 0f;
  public float[] mEntries = new float[] {};
  public int mEntryCount = 0;

  public void setValueFormatter(ValueFormatter formatter) {
    mAxisValueFormatter = formatter;
  }

  public ValueFormatter getValueFormatter() {
    return mAxisValueFormatter == null ? DEFAULT_FORMATTER : mAxisValueFormatter;
  }

  public void setDrawLabels(boolean enabled) {
    mDrawLabels = enabled;
  }

  public boolean isDrawLabelsEnabled() {
    return mDrawLabels;
  }

  public void setLabelCount(int count) {
    mLabelCount = Math.max(2, count);
  }

  public int getLabelCount() {
    return mLabelCount;
  }

  public float getAxisMinimum() {
    return mAxisMinimum;
  }

  public float getAxisMaximum() {
    return mAxisMaximum;
  }

  /**
   * Sets the range and places the label values at the multiples of a 1, 2 or 5 step inside it,
   * about getLabelCount() of them.
   */
  public void calculate(float min, float max) {
    mAxisMinimum = min;
    mAxisMaximum = max;
    double range = Math.abs(max - min);
    if (range == 0 || Double.isNaN(range) || Double.isInfinite(range)) {
      mEntries = new float[] {min};
      mEntryCount = 1;
      return;
    }
    double rawInterval = range / mLabelCount;
    double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
    double interval = magnitude;
    for (double step : new double[] {1, 2, 5, 10}) {
      if (step * magnitude >= rawInterval) {
        interval = step * magnitude;
        break;
      }
    }
    double first = Math.ceil(min / interval) * interval;
    double last = Math.floor(max / interval) * interval;
    int count = (int) Math.round((last - first) / interval) + 1;
    mEntries = new float[Math.max(count, 0)];
    for (int i = 0; i < mEntries.length; i++) {
      mEntries[i] = (float) (first + i * interval);
    }
    mEntryCount = mEntries.length;
  }

  /**
   * The text of the label at index, as the axis's formatter gives it.
   */
  public String getFormattedLabel(int index) {
    if (index < 0 || index >= mEntryCount) {
      return "";
    }
    return getValueFormatter().getAxisLabel(mEntries[index], this);
  }
}
