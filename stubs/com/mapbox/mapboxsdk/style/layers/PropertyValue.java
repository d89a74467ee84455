/*
 * Stand-in for the Mapbox Maps SDK's PropertyValue (the map SDK is a native renderer that can't
 * run on a JVM): one named layout or paint property of a layer.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

public class PropertyValue<T> {
  @NonNull
  public final String name;
  public final T value;

  public PropertyValue(@NonNull String name, T value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return name + ": " + value;
  }
}
