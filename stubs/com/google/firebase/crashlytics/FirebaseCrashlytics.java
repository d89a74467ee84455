/*
 * Stand-in for Firebase Crashlytics, a Google crash-reporting service. The served library needs a
 * newer Kotlin runtime than this build's and reports to Google's servers; this keeps the app's
 * log lines in memory and reports nothing.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private final List<String> logs = new ArrayList<>();
  private boolean collectionEnabled;

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public synchronized void log(String message) {
    logs.add(message);
  }
}
