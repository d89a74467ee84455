/*
 * Stand-in for the Mapbox Maps SDK's MapboxMap (the map SDK is a native renderer that can't run on
 * a JVM). It keeps the camera and the loaded style, answers which features are drawn at a screen
 * point (symbol layers hit-tested against the size of their icon images) and hands taps on the
 * MapView to the click listeners.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MapboxMap {
  private static final Pattern TOKEN = Pattern.compile("\\{([^}]*)\\}");

  private final MapView mapView;
  private final UiSettings uiSettings = new UiSettings();
  private final Projection projection = new Projection(this);
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<OnMapClickListener> clickListeners = new CopyOnWriteArrayList<>();
  private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
  private CameraPosition cameraPosition =
      new CameraPosition.Builder().target(new LatLng(0.0, 0.0)).zoom(0.0).bearing(0.0).tilt(0.0).build();
  @Nullable
  private Style style;

  MapboxMap(MapView mapView) {
    this.mapView = mapView;
  }

  int getWidth() {
    return mapView.getWidth();
  }

  int getHeight() {
    return mapView.getHeight();
  }

  @NonNull
  public UiSettings getUiSettings() {
    return uiSettings;
  }

  @NonNull
  public Projection getProjection() {
    return projection;
  }

  // Style

  /**
   * Loads the style from the builder's URI in place of the current one; the callback runs on the
   * main thread once it is loaded, unless the map view has been destroyed by then.
   */
  public void setStyle(Style.Builder builder, @Nullable final Style.OnStyleLoaded callback) {
    if (style != null) {
      style.setLoaded(false);
    }
    final Style newStyle = new Style(builder.getUri());
    style = null;
    handler.post(() -> {
      if (mapView.isDestroyed()) {
        return;
      }
      style = newStyle;
      newStyle.setLoaded(true);
      if (callback != null) {
        callback.onStyleLoaded(newStyle);
      }
    });
  }

  /**
   * The loaded style, or null while none is loaded.
   */
  @Nullable
  public Style getStyle() {
    return style;
  }

  // Camera

  @NonNull
  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  /**
   * Moves at once; parts the position leaves unset keep their current values.
   */
  public void setCameraPosition(@NonNull CameraPosition cameraPosition) {
    this.cameraPosition = cameraPosition.over(this.cameraPosition);
    for (OnCameraMoveListener listener : cameraMoveListeners) {
      listener.onCameraMove();
    }
  }

  public void moveCamera(@NonNull CameraUpdate update) {
    setCameraPosition(update.getCameraPosition(this));
  }

  /**
   * The camera is at the update's position when the animation ends; this stand-in draws no
   * frames in between, so it moves there at once.
   */
  public void animateCamera(@NonNull CameraUpdate update, int durationMs) {
    moveCamera(update);
  }

  public void resetNorth() {
    setCameraPosition(new CameraPosition.Builder().bearing(0.0).build());
  }

  public void addOnCameraMoveListener(@NonNull OnCameraMoveListener listener) {
    cameraMoveListeners.add(listener);
  }

  public void removeOnCameraMoveListener(@NonNull OnCameraMoveListener listener) {
    cameraMoveListeners.remove(listener);
  }

  // Clicks

  public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
    clickListeners.add(listener);
  }

  public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
    clickListeners.remove(listener);
  }

  /**
   * A tap on the map view at a screen point: listeners are asked in the order added until one
   * consumes the click.
   */
  boolean onTap(PointF point) {
    LatLng latLng = projection.fromScreenLocation(point);
    for (OnMapClickListener listener : clickListeners) {
      if (listener.onMapClick(latLng)) {
        return true;
      }
    }
    return false;
  }

  // Queries

  /**
   * The features drawn at a screen point by the given layers (all layers when none are given),
   * topmost layer first. A symbol is drawn where its icon image lies, placed by "icon-anchor".
   */
  @NonNull
  public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, @Nullable String... layerIds) {
    List<Feature> result = new ArrayList<>();
    if (style == null) {
      return result;
    }
    List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
    List<Layer> layers = style.getLayers();
    for (int i = layers.size() - 1; i >= 0; i--) {
      Layer layer = layers.get(i);
      if (!(layer instanceof SymbolLayer) || (wanted != null && !wanted.contains(layer.getId()))) {
        continue;
      }
      Source source = style.getSource(((SymbolLayer) layer).getSourceId());
      if (!(source instanceof GeoJsonSource)) {
        continue;
      }
      for (Feature feature : ((GeoJsonSource) source).querySourceFeatures()) {
        if (isDrawnAt(layer, feature, coordinates)) {
          result.add(feature);
        }
      }
    }
    return result;
  }

  private boolean isDrawnAt(Layer layer, Feature feature, PointF point) {
    if (!(feature.geometry() instanceof Point)) {
      return false;
    }
    Object imageName = layer.getPropertyValue("icon-image");
    if (!(imageName instanceof String)) {
      return false;
    }
    Bitmap image = style.getImage(resolveTokens((String) imageName, feature));
    if (image == null) {
      return false;
    }
    Point geometry = (Point) feature.geometry();
    PointF anchor = projection.toScreenLocation(new LatLng(geometry.latitude(), geometry.longitude()));
    float width = image.getWidth();
    float height = image.getHeight();
    float left = anchor.x - width / 2f;
    float top = anchor.y - height / 2f;
    Object anchorName = layer.getPropertyValue("icon-anchor");
    if ("bottom".equals(anchorName)) {
      top = anchor.y - height;
    } else if ("top".equals(anchorName)) {
      top = anchor.y;
    } else if ("left".equals(anchorName)) {
      left = anchor.x;
    } else if ("right".equals(anchorName)) {
      left = anchor.x - width;
    }
    return point.x >= left && point.x <= left + width && point.y >= top && point.y <= top + height;
  }

  private static String resolveTokens(String text, Feature feature) {
    Matcher matcher = TOKEN.matcher(text);
    StringBuffer out = new StringBuffer();
    while (matcher.find()) {
      JsonElement value = feature.hasProperty(matcher.group(1)) ? feature.getProperty(matcher.group(1)) : null;
      String replacement = value == null || value.isJsonNull() ? "" : value.getAsString();
      matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
    }
    matcher.appendTail(out);
    return out.toString();
  }

  public interface OnMapClickListener {
    boolean onMapClick(@NonNull LatLng point);
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }
}
