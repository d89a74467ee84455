/*
 * Stand-in for the Mapbox scale bar plugin's options (com.mapbox.pluginscalebar; the map SDK it
 * draws on is a native renderer that can't run on a JVM).
 */
package com.mapbox.pluginscalebar;

import android.content.Context;

import androidx.annotation.NonNull;

public class ScaleBarOptions {
  private final Context context;
  private boolean metricUnit = true;

  public ScaleBarOptions(@NonNull Context context) {
    this.context = context;
  }

  Context getContext() {
    return context;
  }

  /**
   * Metres and kilometres when true, feet and miles otherwise.
   */
  public ScaleBarOptions setMetricUnit(boolean metricUnit) {
    this.metricUnit = metricUnit;
    return this;
  }

  boolean isMetricUnit() {
    return metricUnit;
  }
}
