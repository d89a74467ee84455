/*
 * Stand-in for the Mapbox Maps SDK's MapView (the map SDK is a native renderer that can't run on a
 * JVM). It draws nothing; it owns the MapboxMap, hands it to getMapAsync callbacks on the main
 * thread as the real view does once the map is ready, pans the camera on drags and passes taps to
 * the map's click listeners.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public class MapView extends FrameLayout {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final MapboxMap mapboxMap = new MapboxMap(this);
  private boolean destroyed = false;
  private float downX;
  private float downY;
  private float lastX;
  private float lastY;
  private boolean dragging = false;

  public MapView(@NonNull Context context) {
    super(context);
  }

  public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onLowMemory() {
  }

  public void onDestroy() {
    destroyed = true;
    handler.removeCallbacksAndMessages(null);
  }

  boolean isDestroyed() {
    return destroyed;
  }

  /**
   * The callback gets the map on the main thread, after this call returns.
   */
  public void getMapAsync(@NonNull final OnMapReadyCallback callback) {
    handler.post(() -> {
      if (!destroyed) {
        callback.onMapReady(mapboxMap);
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        dragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
          dragging = true;
        }
        if (dragging) {
          // The point under the finger stays under it: the centre moves the opposite way.
          PointF centre = new PointF(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
          mapboxMap.setCameraPosition(
              new CameraPosition.Builder().target(mapboxMap.getProjection().fromScreenLocation(centre)).build());
          lastX = event.getX();
          lastY = event.getY();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (!dragging) {
          mapboxMap.onTap(new PointF(event.getX(), event.getY()));
        }
        dragging = false;
        return true;
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
