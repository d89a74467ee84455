/*
 * Sets up simulated device states and checks the permission dialog of
 * PhoneSettingGuidelinesActivity. device sets Bluetooth LE, location permission, GPS and battery
 * optimisation through Robolectric shadows, and PreStartTest uses it too. openDialog signs in,
 * presses the screen's check button and returns both the activity controller and the dialog. step
 * reads each PermissionButtonView as "done" when its success icon shows, otherwise as its button
 * text. broadcast sends a system broadcast and idles the main looper so the dialog's receiver runs
 * before the asserts. One test walks every step to ready, and the other turns Bluetooth and GPS
 * off after all are done.
 */
package com.braberia.trailme.ui.setting

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.helper.PermissionHelper
import com.braberia.trailme.ui.common.PermissionDialog
import com.braberia.trailme.ui.customView.PermissionButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The phone's Bluetooth LE, location permission, GPS and battery optimisation, as a test sets them. */
fun device(bluetooth: Boolean, locationGranted: Boolean, gps: Boolean, battery: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    // Bluetooth LE is always declared, and only the adapter's enabled state follows the argument.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth)
    // A false value grants nothing, but it does not revoke a permission granted earlier.
    if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
    // Battery optimisation is set for this app's package only.
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, battery)
}

/**
 * The permission dialog of a TrailMePermissionActivity screen (the phone-setting guide's check
 * button) and the device status receiver it registers.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val location get() = app.getSystemService(LocationManager::class.java)
    private val ready = "Your settings are correct. You are ready to race!"
    private val notReady = "Please click TURN ON or GRANT before the race."

    /**
     * The controller is returned so a test can pause and resume the screen; the cast fails if the
     * latest dialog is not a PermissionDialog.
     */
    private fun openDialog(): Pair<ActivityController<PhoneSettingGuidelinesActivity>, PermissionDialog> {
        signIn()
        val screen = Robolectric.buildActivity(PhoneSettingGuidelinesActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.btnCheckPermission).findViewById<View>(R.id.btnTrailMe).performClick()
        // The dialog is the latest one shown once the check button is pressed.
        return screen to ShadowDialog.getLatestDialog() as PermissionDialog
    }

    /** What a permission row offers: GRANT, TURN ON, or done. */
    private fun step(button: PermissionButtonView) =
        if (button.findViewById<View>(R.id.ivSuccess).visibility == View.VISIBLE) "done" else button.findViewById<Button>(R.id.btnGrant).text.toString()

    /**
     * Every step is pressed through the same btnGrant, whatever its label.
     */
    private fun press(button: PermissionButtonView) = button.findViewById<View>(R.id.btnGrant).performClick()

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        // Without idling, the receiver would not have run when step is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun message(dialog: PermissionDialog) = dialog.findViewById<TextView>(R.id.tvMessage).text.toString()

    @Test
    fun eachStepLeadsToTheSettingUntilAllAreDone() {
        device(bluetooth = false, locationGranted = false, gps = false, battery = false)
        val (screen, dialog) = openDialog()
        val activity = screen.get()
        // The file row starts as done, although device sets nothing for it.
        assertEquals(listOf("TURN ON", "GRANT", "done", "GRANT"), listOf(dialog.btnBluetooth, dialog.btnLocation, dialog.btnFile, dialog.btnBattery).map { step(it) })

        press(dialog.btnBattery)
        // Pressing battery sends the user to the system's request to ignore battery optimisation.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        device(bluetooth = false, locationGranted = false, gps = false, battery = true)
        // Pausing and resuming the screen makes the dialog recheck, which turns the battery step
        // to done.
        screen.pause().resume()
        assertEquals("done", step(dialog.btnBattery))

        press(dialog.btnBluetooth)
        // The press enables the adapter itself, but the row only changes once the state broadcast
        // arrives.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
        broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        assertEquals("done", step(dialog.btnBluetooth))

        // Location: denied sends the user to the app's settings page; granted asks for GPS next.
        press(dialog.btnLocation)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(PermissionHelper.REQUEST_LOCATION_PERMISSION, asked.requestCode)
        // A denied answer opens the app's details settings page.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        device(bluetooth = true, locationGranted = true, gps = false, battery = true)
        // The same request is answered granted while GPS is still off, so the row turns from GRANT
        // to TURN ON.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("TURN ON", step(dialog.btnLocation))
        // One step short of done, the message still asks the user to act.
        assertEquals(notReady, message(dialog))
        press(dialog.btnLocation)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // GPS is switched on, and then the providers-changed broadcast lets the dialog see it.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        broadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        assertEquals("done", step(dialog.btnLocation))
        // The ready message shows only once all four rows are done.
        assertEquals(ready, message(dialog))
    }

    @Test
    fun bluetoothOrLocationTurnedOffBringsItsStepBack() {
        device(bluetooth = true, locationGranted = true, gps = true, battery = true)
        val (_, dialog) = openDialog()
        // With every condition ready, both rows start as done.
        assertEquals(listOf("done", "done"), listOf(step(dialog.btnBluetooth), step(dialog.btnLocation)))

        // The adapter's state changes first, then the broadcast tells the dialog about it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        assertEquals("TURN ON", step(dialog.btnBluetooth))
        assertEquals(notReady, message(dialog))

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        broadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        // The location row returns to TURN ON once GPS is off.
        assertEquals("TURN ON", step(dialog.btnLocation))
    }
}
