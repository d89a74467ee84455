/*
 * Stand-in for the Mapbox Maps SDK's Layer (the map SDK is a native renderer that can't run on a
 * JVM): a named layer holding its properties by style-spec name.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
  private final String id;
  private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

  protected Layer(@NonNull String id) {
    this.id = id;
  }

  @NonNull
  public String getId() {
    return id;
  }

  public void setProperties(@NonNull PropertyValue<?>... values) {
    for (PropertyValue<?> value : values) {
      properties.put(value.name, value);
    }
  }

  /**
   * The value set under a style-spec name (e.g. "icon-image"), or null.
   */
  @Nullable
  public Object getPropertyValue(@NonNull String name) {
    PropertyValue<?> value = properties.get(name);
    return value == null ? null : value.value;
  }
}
