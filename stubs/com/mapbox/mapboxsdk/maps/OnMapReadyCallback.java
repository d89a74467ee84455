/*
 * Stand-in for the Mapbox Maps SDK's OnMapReadyCallback (the map SDK is a native renderer that
 * can't run on a JVM).
 */
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
  void onMapReady(@NonNull MapboxMap mapboxMap);
}
