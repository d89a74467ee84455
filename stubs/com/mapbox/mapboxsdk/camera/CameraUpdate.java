/*
 * Stand-in for the Mapbox Maps SDK's CameraUpdate (the map SDK is a native renderer that can't run
 * on a JVM): the camera a map moves to, given its current camera.
 */
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
  CameraPosition getCameraPosition(@NonNull MapboxMap mapboxMap);
}
