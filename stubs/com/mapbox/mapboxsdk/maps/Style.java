/*
 * Stand-in for the Mapbox Maps SDK's Style (the map SDK is a native renderer that can't run on a
 * JVM): keeps the sources, layers (bottom to top) and images the app adds. Images are copied, as
 * the renderer does, so the caller may recycle its bitmap afterwards.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
  private final String uri;
  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, Bitmap> images = new HashMap<>();
  private boolean fullyLoaded = false;

  Style(String uri) {
    this.uri = uri;
  }

  @Nullable
  public String getUri() {
    return uri;
  }

  void setLoaded(boolean loaded) {
    fullyLoaded = loaded;
  }

  public boolean isFullyLoaded() {
    return fullyLoaded;
  }

  // Sources

  /**
   * A source id can be added only once while it is in the style.
   */
  public void addSource(@NonNull Source source) {
    if (sources.containsKey(source.getId())) {
      throw new IllegalStateException("Source " + source.getId() + " already exists");
    }
    sources.put(source.getId(), source);
  }

  @Nullable
  public Source getSource(@NonNull String id) {
    return sources.get(id);
  }

  @NonNull
  public List<Source> getSources() {
    return new ArrayList<>(sources.values());
  }

  public boolean removeSource(@NonNull String sourceId) {
    return sources.remove(sourceId) != null;
  }

  // Layers

  /**
   * Adds the layer on top of all others. A layer id can be added only once.
   */
  public void addLayer(@NonNull Layer layer) {
    checkNewLayer(layer);
    layers.add(layer);
  }

  /**
   * Adds the layer just above the layer named above; on top when that layer isn't in the style.
   */
  public void addLayerAbove(@NonNull Layer layer, @NonNull String above) {
    checkNewLayer(layer);
    int index = indexOfLayer(above);
    if (index < 0) {
      layers.add(layer);
    } else {
      layers.add(index + 1, layer);
    }
  }

  private void checkNewLayer(Layer layer) {
    if (indexOfLayer(layer.getId()) >= 0) {
      throw new IllegalStateException("Layer " + layer.getId() + " already exists");
    }
  }

  private int indexOfLayer(String id) {
    for (int i = 0; i < layers.size(); i++) {
      if (layers.get(i).getId().equals(id)) {
        return i;
      }
    }
    return -1;
  }

  @Nullable
  public Layer getLayer(@NonNull String id) {
    int index = indexOfLayer(id);
    return index < 0 ? null : layers.get(index);
  }

  /**
   * The layers from bottom to top.
   */
  @NonNull
  public List<Layer> getLayers() {
    return Collections.unmodifiableList(new ArrayList<>(layers));
  }

  public boolean removeLayer(@NonNull String layerId) {
    int index = indexOfLayer(layerId);
    if (index < 0) {
      return false;
    }
    layers.remove(index);
    return true;
  }

  // Images

  public void addImage(@NonNull String name, @NonNull Bitmap image) {
    images.put(name, image.copy(Bitmap.Config.ARGB_8888, false));
  }

  public void addImage(@NonNull String name, @NonNull Drawable drawable) {
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      addImage(name, ((BitmapDrawable) drawable).getBitmap());
      return;
    }
    int width = Math.max(1, drawable.getIntrinsicWidth());
    int height = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    images.put(name, bitmap);
  }

  @Nullable
  public Bitmap getImage(@NonNull String id) {
    return images.get(id);
  }

  public void removeImage(@NonNull String name) {
    images.remove(name);
  }

  public static class Builder {
    private String uri;

    public Builder fromUri(@NonNull String uri) {
      this.uri = uri;
      return this;
    }

    String getUri() {
      return uri;
    }
  }

  public interface OnStyleLoaded {
    void onStyleLoaded(@NonNull Style style);
  }
}
