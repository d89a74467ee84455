/*
 * Stand-in for the Mapbox Maps SDK's CameraPosition (the map SDK is a native renderer that can't
 * run on a JVM). A position built without a target or a zoom leaves that part of the map's
 * current camera unchanged when applied (target null, zoom -1).
 */
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
  @Nullable
  public final LatLng target;
  public final double zoom;
  public final double bearing;
  public final double tilt;

  CameraPosition(@Nullable LatLng target, double zoom, double bearing, double tilt) {
    this.target = target;
    this.zoom = zoom;
    this.bearing = bearing;
    this.tilt = tilt;
  }

  /**
   * This position laid over another: the parts this one leaves unset come from base.
   */
  public CameraPosition over(CameraPosition base) {
    return new CameraPosition(
        target != null ? target : base.target,
        zoom >= 0 ? zoom : base.zoom,
        bearing >= 0 ? bearing : base.bearing,
        tilt >= 0 ? tilt : base.tilt);
  }

  @Override
  public String toString() {
    return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
  }

  public static final class Builder {
    private LatLng target;
    private double zoom = -1;
    private double bearing = -1;
    private double tilt = -1;

    public Builder() {
    }

    public Builder target(LatLng target) {
      this.target = target;
      return this;
    }

    public Builder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    public Builder bearing(double bearing) {
      this.bearing = bearing;
      return this;
    }

    public Builder tilt(double tilt) {
      this.tilt = tilt;
      return this;
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom, bearing, tilt);
    }
  }
}
