package com.melrelix.beaconplus.sdk.Utils;

import android.util.Log;

/**
 * Error-level logging for the SDK; the one-argument form logs under the tag "BeaconPlusSDK".
 */
public class LogUtils {

    private static final String TAG = "BeaconPlusSDK";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
