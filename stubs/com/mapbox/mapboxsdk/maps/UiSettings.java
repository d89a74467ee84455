/*
 * Stand-in for the Mapbox Maps SDK's UiSettings (the map SDK is a native renderer that can't run
 * on a JVM): the map's on-screen controls.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
  private boolean compassEnabled = true;

  UiSettings() {
  }

  public void setCompassEnabled(boolean compassEnabled) {
    this.compassEnabled = compassEnabled;
  }

  public boolean isCompassEnabled() {
    return compassEnabled;
  }
}
