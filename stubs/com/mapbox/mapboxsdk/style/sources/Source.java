/*
 * Stand-in for the Mapbox Maps SDK's Source (the map SDK is a native renderer that can't run on a
 * JVM): a named source of map data held by a Style.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;

public abstract class Source {
  private final String id;

  protected Source(@NonNull String id) {
    this.id = id;
  }

  @NonNull
  public String getId() {
    return id;
  }
}
