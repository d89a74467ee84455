package com.braberia.trailme.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system page where the app is taken out of battery optimisation, so that detection
 * keeps running with the screen off.
 */
object BatteryOptimizationHelper {
    fun startBrandIntent(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${activity.packageName}"))
        activity.startActivity(intent)
    }
}
