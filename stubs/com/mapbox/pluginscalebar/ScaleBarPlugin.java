/*
 * Stand-in for the Mapbox scale bar plugin (com.mapbox.pluginscalebar; the map SDK it draws on is
 * a native renderer that can't run on a JVM): puts a ScaleBarWidget on the map view and keeps it
 * in step with the camera.
 */
package com.mapbox.pluginscalebar;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class ScaleBarPlugin {
  private final MapView mapView;
  private final MapboxMap mapboxMap;
  private ScaleBarWidget scaleBarWidget;

  public ScaleBarPlugin(@NonNull MapView mapView, @NonNull MapboxMap mapboxMap) {
    this.mapView = mapView;
    this.mapboxMap = mapboxMap;
  }

  @NonNull
  public ScaleBarWidget create(@NonNull ScaleBarOptions options) {
    if (scaleBarWidget != null) {
      mapView.removeView(scaleBarWidget);
    }
    final ScaleBarWidget widget = new ScaleBarWidget(options.getContext(), options.isMetricUnit());
    mapView.addView(widget);
    scaleBarWidget = widget;
    update();
    mapboxMap.addOnCameraMoveListener(this::update);
    return widget;
  }

  private void update() {
    LatLng target = mapboxMap.getCameraPosition().target;
    double latitude = target == null ? 0.0 : target.getLatitude();
    scaleBarWidget.setDistancePerPixel(
        mapboxMap.getProjection().getMetersPerPixelAtLatitude(latitude), mapView.getWidth());
  }
}
