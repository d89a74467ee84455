/*
 * Stand-in for RangeSeekBar's listener (com.jaygoo.widget, not served). Written from the filter
 * panel's calls: told of every change of the two values, and of a drag's start and end.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
  void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

  void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

  void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
