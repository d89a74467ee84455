/*
 * Stand-in for the Mapbox Maps SDK's entry point. The map SDK is a renderer with native code that
 * can't run on a JVM; this keeps what the app hands it (the context and the access token).
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
  private static Mapbox instance;

  private final Context context;
  private final String accessToken;

  private Mapbox(Context context, String accessToken) {
    this.context = context;
    this.accessToken = accessToken;
  }

  public static synchronized Mapbox getInstance(Context context, String accessToken) {
    if (instance == null) {
      instance = new Mapbox(context.getApplicationContext(), accessToken);
    }
    return instance;
  }

  public static Context getApplicationContext() {
    return instance.context;
  }
}
