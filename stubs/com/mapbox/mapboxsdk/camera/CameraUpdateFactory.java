/*
 * Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (the map SDK is a native renderer that
 * can't run on a JVM).
 */
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  /**
   * Moves to the given position; the parts it leaves unset keep the map's current values.
   */
  public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
    return mapboxMap -> cameraPosition.over(mapboxMap.getCameraPosition());
  }
}
