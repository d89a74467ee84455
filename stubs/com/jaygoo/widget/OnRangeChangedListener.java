/*
 * Stand-in for Jay-Goo RangeSeekBar's listener (the library is not served): told of every change
 * of the two values and of the start and end of a drag of either thumb.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
  void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

  void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

  void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
