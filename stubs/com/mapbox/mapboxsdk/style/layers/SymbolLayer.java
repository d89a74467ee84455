/*
 * Stand-in for the Mapbox Maps SDK's SymbolLayer (the map SDK is a native renderer that can't run
 * on a JVM): draws the style image named by "icon-image" at each point of its source.
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

public class SymbolLayer extends Layer {
  private final String sourceId;

  public SymbolLayer(@NonNull String layerId, @NonNull String sourceId) {
    super(layerId);
    this.sourceId = sourceId;
  }

  @NonNull
  public String getSourceId() {
    return sourceId;
  }

  @NonNull
  public SymbolLayer withProperties(@NonNull PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }
}
