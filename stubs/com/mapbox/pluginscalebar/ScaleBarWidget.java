/*
 * Stand-in for the Mapbox scale bar plugin's widget (com.mapbox.pluginscalebar; the map SDK it
 * draws on is a native renderer that can't run on a JVM): a label with the round distance that
 * fits in a third of the map's width at the camera's latitude and zoom.
 */
package com.mapbox.pluginscalebar;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ScaleBarWidget extends TextView {
  private static final double FEET_PER_METER = 3.2808;
  private static final double FEET_PER_MILE = 5280.0;
  private static final double[] STEPS = {1, 2, 5};

  private final boolean metricUnit;

  ScaleBarWidget(@NonNull Context context, boolean metricUnit) {
    super(context);
    this.metricUnit = metricUnit;
  }

  void setDistancePerPixel(double metersPerPixel, int mapWidth) {
    double maxLength = metersPerPixel * Math.max(1, mapWidth / 3);
    if (metricUnit) {
      double meters = roundDown(maxLength);
      setText(meters >= 1000 ? format(meters / 1000) + " km" : format(meters) + " m");
    } else {
      double feet = maxLength * FEET_PER_METER;
      if (feet >= FEET_PER_MILE) {
        setText(format(roundDown(feet / FEET_PER_MILE)) + " mi");
      } else {
        setText(format(roundDown(feet)) + " ft");
      }
    }
  }

  /**
   * The largest 1, 2 or 5 times a power of ten not above the value.
   */
  private static double roundDown(double value) {
    if (value <= 0 || Double.isNaN(value) || Double.isInfinite(value)) {
      return 0;
    }
    double power = Math.pow(10, Math.floor(Math.log10(value)));
    double best = power;
    for (double step : STEPS) {
      if (step * power <= value) {
        best = step * power;
      }
    }
    return best;
  }

  private static String format(double value) {
    return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
  }
}
