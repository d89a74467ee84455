/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting, not served): the
 * entries of one line (kept sorted by x) and how it is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet {
  private final List<Entry> mEntries;
  private final String mLabel;
  private boolean mDrawFilled = false;
  private Drawable mFillDrawable;
  private boolean mDrawCircles = true;
  private boolean mDrawValues = true;
  private boolean mHighlightEnabled = true;
  private int mColor = Color.rgb(140, 234, 255);

  public LineDataSet(List<Entry> yVals, String label) {
    mEntries = yVals == null ? new ArrayList<>() : yVals;
    mLabel = label;
    // Sorts the caller's list in place. The library's data set keeps the order it is given and
    // expects its entries to be sorted by x already.
    Collections.sort(mEntries, (a, b) -> Float.compare(a.getX(), b.getX()));
  }

  public String getLabel() {
    return mLabel;
  }

  public List<Entry> getValues() {
    return mEntries;
  }

  public int getEntryCount() {
    return mEntries.size();
  }

  public Entry getEntryForIndex(int index) {
    return mEntries.get(index);
  }

  public float getXMin() {
    float min = Float.MAX_VALUE;
    for (Entry e : mEntries) {
      min = Math.min(min, e.getX());
    }
    return min;
  }

  public float getXMax() {
    float max = -Float.MAX_VALUE;
    for (Entry e : mEntries) {
      max = Math.max(max, e.getX());
    }
    return max;
  }

  public float getYMin() {
    float min = Float.MAX_VALUE;
    for (Entry e : mEntries) {
      min = Math.min(min, e.getY());
    }
    return min;
  }

  public float getYMax() {
    float max = -Float.MAX_VALUE;
    for (Entry e : mEntries) {
      max = Math.max(max, e.getY());
    }
    return max;
  }

  public void setDrawFilled(boolean filled) {
    mDrawFilled = filled;
  }

  public boolean isDrawFilledEnabled() {
    return mDrawFilled;
  }

  public void setFillDrawable(Drawable drawable) {
    mFillDrawable = drawable;
  }

  public Drawable getFillDrawable() {
    return mFillDrawable;
  }

  public void setDrawCircles(boolean enabled) {
    mDrawCircles = enabled;
  }

  public boolean isDrawCirclesEnabled() {
    return mDrawCircles;
  }

  public void setDrawValues(boolean enabled) {
    mDrawValues = enabled;
  }

  public boolean isDrawValuesEnabled() {
    return mDrawValues;
  }

  public void setHighlightEnabled(boolean enabled) {
    mHighlightEnabled = enabled;
  }

  public boolean isHighlightEnabled() {
    return mHighlightEnabled;
  }

  public void setColor(int color) {
    mColor = color;
  }

  public int getColor() {
    return mColor;
  }
}
