/*
 * Stand-in for the Mapbox Maps SDK's Projection (the map SDK is a native renderer that can't run
 * on a JVM): Web Mercator with 512-pixel tiles, the camera target at the centre of the map view.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
  static final double TILE_SIZE = 512.0;
  private static final double MAX_LATITUDE = 85.051128779806;

  private final MapboxMap map;

  Projection(MapboxMap map) {
    this.map = map;
  }

  private static double worldSize(double zoom) {
    return TILE_SIZE * Math.pow(2.0, zoom);
  }

  private static double worldX(double longitude, double size) {
    return (longitude + 180.0) / 360.0 * size;
  }

  private static double worldY(double latitude, double size) {
    double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
    return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * size;
  }

  @NonNull
  public PointF toScreenLocation(@NonNull LatLng location) {
    CameraPosition camera = map.getCameraPosition();
    double size = worldSize(camera.zoom);
    LatLng target = camera.target != null ? camera.target : new LatLng(0.0, 0.0);
    double dx = worldX(location.getLongitude(), size) - worldX(target.getLongitude(), size);
    double dy = worldY(location.getLatitude(), size) - worldY(target.getLatitude(), size);
    return new PointF((float) (map.getWidth() / 2.0 + dx), (float) (map.getHeight() / 2.0 + dy));
  }

  @NonNull
  public LatLng fromScreenLocation(@NonNull PointF point) {
    CameraPosition camera = map.getCameraPosition();
    double size = worldSize(camera.zoom);
    LatLng target = camera.target != null ? camera.target : new LatLng(0.0, 0.0);
    double x = worldX(target.getLongitude(), size) + point.x - map.getWidth() / 2.0;
    double y = worldY(target.getLatitude(), size) + point.y - map.getHeight() / 2.0;
    double longitude = x / size * 360.0 - 180.0;
    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / size))));
    return new LatLng(latitude, longitude);
  }

  /**
   * Metres covered by one pixel at a latitude and zoom.
   */
  public double getMetersPerPixelAtLatitude(double latitude) {
    return 40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize(map.getCameraPosition().zoom);
  }
}
