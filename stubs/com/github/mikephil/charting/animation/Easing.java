/*
 * Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting, not served): the easing curve
 * of the chart's drawing animation.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
  private Easing() {
  }

  public interface EasingFunction extends TimeInterpolator {
    @Override
    float getInterpolation(float input);
  }

  public static final EasingFunction EaseInSine =
      input -> -(float) Math.cos(input * (Math.PI / 2f)) + 1f;
}
