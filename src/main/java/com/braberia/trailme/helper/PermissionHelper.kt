package com.braberia.trailme.helper

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.braberia.trailme.ui.common.TrailMeDeviceStatusChangeListener
import com.braberia.trailme.ui.common.TrailMeDeviceStatusReceiver

/**
 * The device settings and permissions that beacon detection needs, and the requests for them.
 */
object PermissionHelper {
    const val REQUEST_LOCATION_PERMISSION = 1001
    const val REQUEST_FILE_PERMISSION = 1002

    private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private val FILE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun isGranted(context: Context, permissions: Array<String>) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun isPhoneSupportBLE(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun isBLEEnabled(context: Context): Boolean {
        val adapter: BluetoothAdapter? = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        return adapter?.isEnabled == true
    }

    fun isGPSEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isCloseBatteryOptimization(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun isNotificationEnable(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Storage needs no permission from Android 10 on, where the app writes to its own folders.
     */
    fun isGrantedFile(context: Context) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isGranted(context, FILE_PERMISSIONS)

    fun isGrantedLocation(context: Context) = isGranted(context, LOCATION_PERMISSIONS)

    fun requestLocationPermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION)

    fun requestFilePermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, FILE_PERMISSIONS, REQUEST_FILE_PERMISSION)

    /**
     * Tells the listener when Bluetooth or location is switched; unregister the returned receiver.
     */
    fun registerDeviceStatusReceiver(context: Context, listener: TrailMeDeviceStatusChangeListener): TrailMeDeviceStatusReceiver {
        val receiver = TrailMeDeviceStatusReceiver(listener)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        context.registerReceiver(receiver, filter)
        return receiver
    }
}
