/*
 * Base activity that walks the user through turning on Bluetooth, granting location permission
 * with GPS on, granting file permission and exempting the app from battery optimization, all
 * through one PermissionDialog. onResume registers a device-status receiver, and onStop
 * unregisters it. The receiver's callbacks and granted permission results all lead into
 * autoShowHideDialog, which uses isNeedToShowDialog to decide whether to create, mark complete or
 * dismiss the dialog. updateStatus then sets each button's step to match the device's current
 * state. Subclasses tune this through the open flags and get onPermissionReady whenever
 * isNeedToShowDialog returns false.
 */
package com.braberia.trailme.ui.common

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import com.braberia.trailme.R
import com.braberia.trailme.helper.BatteryOptimizationHelper
import com.braberia.trailme.helper.PermissionHelper
import com.braberia.trailme.helper.PermissionHelper.isBLEEnabled
import com.braberia.trailme.helper.PermissionHelper.isCloseBatteryOptimization
import com.braberia.trailme.helper.PermissionHelper.isGPSEnable
import com.braberia.trailme.helper.PermissionHelper.isGrantedFile
import com.braberia.trailme.helper.PermissionHelper.isGrantedLocation
import com.braberia.trailme.helper.PermissionHelper.isNotificationEnable
import com.braberia.trailme.helper.PermissionHelper.isPhoneSupportBLE
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.service.BeaconDetectionService

abstract class TrailMePermissionActivity : BaseActivity(), TrailMeDeviceStatusChangeListener {

    /**
     * Null whenever no dialog is open, because the dialog's dismiss callback clears it;
     * forceShowDialog and autoShowHideDialog check for null so a second dialog is never stacked on
     * the first.
     */
    private var currentDialog: PermissionDialog? = null
    /**
     * Null means no receiver is registered, so onResume registers only when it is null and onStop
     * resets it after unregistering.
     */
    private var receiver: TrailMeDeviceStatusReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * hideCloseButton is passed straight to the dialog and showDetailButton is passed inverted;
     * autoTrigger decides whether autoShowHideDialog may create or dismiss the dialog on its own.
     */
    open fun hideCloseButton() = true
    open fun showDetailButton() = true
    open fun autoTrigger() = true

    /**
     * Step 1 actions ask for a runtime permission or start BatteryOptimizationHelper's brand
     * intent, while step 2 actions enable Bluetooth or open the location source settings.
     */
    private fun showPermissionDialog() {
        currentDialog =
            PermissionDialog(this, hideCloseButton(), !showDetailButton()) { currentDialog = null }

        currentDialog?.show()
        currentDialog?.btnBluetooth?.setStep2Action { BluetoothAdapter.getDefaultAdapter().enable() }
        currentDialog?.btnLocation?.setStep1Action {
            PermissionHelper.requestLocationPermission(this)
        }
        currentDialog?.btnLocation?.setStep2Action {
            val i = Intent()
            i.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            startActivity(i)
        }
        currentDialog?.btnFile?.setStep1Action {
            PermissionHelper.requestFilePermission(this)
        }
        currentDialog?.btnBattery?.setStep1Action {
            BatteryOptimizationHelper.startBrandIntent(this)
        }
    }

    /**
     * Each button's step mirrors device state: Bluetooth uses 1 or 2 but never 0, while File and
     * Battery jump from 0 straight to 2.
     */
    private fun updateStatus() {
        if (isBLEEnabled(this)) {
            currentDialog?.btnBluetooth?.setCurrentStep(2)
        } else {
            currentDialog?.btnBluetooth?.setCurrentStep(1)
        }

        if (isGrantedFile(this)) {
            currentDialog?.btnFile?.setCurrentStep(2)
        } else {
            currentDialog?.btnFile?.setCurrentStep(0)
        }

        if (isCloseBatteryOptimization(this)) {
            currentDialog?.btnBattery?.setCurrentStep(2)
        } else {
            currentDialog?.btnBattery?.setCurrentStep(0)
        }

        // Location has three states: not granted gives 0, granted with GPS off gives 1, and
        // granted with GPS on gives 2.
        if (isGrantedLocation(this)) {
            if (isGPSEnable(this)) {
                currentDialog?.btnLocation?.setCurrentStep(2)
            } else {
                currentDialog?.btnLocation?.setCurrentStep(1)
            }
        } else {
            currentDialog?.btnLocation?.setCurrentStep(0)
        }

    }

    /**
     * Returns true only on a BLE-capable phone where at least one of the six checks fails. On a
     * phone without BLE it returns false, so autoShowHideDialog treats setup as done and calls
     * onPermissionReady.
     */
    fun isNeedToShowDialog(): Boolean {
        if (isPhoneSupportBLE(this)) {
            if (!isBLEEnabled(this) || !isGPSEnable(this) || !isCloseBatteryOptimization(this) ||
                !isNotificationEnable(this) || !isGrantedFile(this) || !isGrantedLocation(this)
            ) {
                return true
            }
        } else {
            // Shown on every call, which happens on each resume and each device-status change.
            showMessage(null, getString(R.string.your_phone_is_not_support_ble), getString(R.string.ok), { it.dismiss() })
            return false
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        if (receiver == null) {
            receiver = PermissionHelper.registerDeviceStatusReceiver(this, this)
        }

        if (autoTrigger()) {
            autoShowHideDialog()
        } else {
            updateStatus()
        }

    }

    /**
     * Opens the dialog regardless of autoTrigger or detection state, and refreshes the button
     * steps even when the dialog was already open.
     */
    fun forceShowDialog() {
        if (currentDialog == null) {
            showPermissionDialog()
        }
        updateStatus()
    }

    /**
     * When something is missing, an open dialog is marked incomplete; a new dialog is created only
     * if autoTrigger is true, none is open, and either exceptDetectionStarted or
     * BeaconDetectionService.isStarted is true. When nothing is missing, the dialog is marked
     * complete, dismissed only under autoTrigger, and onPermissionReady runs.
     */
    fun autoShowHideDialog(exceptDetectionStarted: Boolean = false) {
        val isNeedToShow = isNeedToShowDialog()

        if (isNeedToShow) {
            currentDialog?.setCompletedSetting(false)
            if (autoTrigger()) {
                if (currentDialog == null && (exceptDetectionStarted || BeaconDetectionService.isStarted)) {
                    showPermissionDialog()
                }
            }
        } else {
            currentDialog?.setCompletedSetting(true)

            if (autoTrigger()) {
                currentDialog?.dismiss()
                currentDialog = null
            }

            onPermissionReady()
        }

        //Update Status here for refresh the dialog change setting in the background.
        updateStatus()
    }

    override fun onStop() {
        super.onStop()
        // Any exception from unregistering is ignored, and finally always clears the field so the
        // next onResume registers a fresh receiver.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {

        } finally {
            receiver = null
        }
    }

    override fun onBluetoothOff() {
        autoShowHideDialog()
    }

    override fun onBluetoothOn() {
        autoShowHideDialog()
    }

    override fun onLocationOff() {
        autoShowHideDialog()
    }

    override fun onLocationOn() {
        autoShowHideDialog()
    }

    /**
     * Only the first grant result is read, and an empty result array does nothing. A grant reruns
     * autoShowHideDialog, while a denial opens this app's details settings and shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PermissionHelper.REQUEST_LOCATION_PERMISSION -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        autoShowHideDialog()
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.parse("package:${packageName}")
                        })
                        Toast.makeText(this, "TURN ON Location Permission", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
            PermissionHelper.REQUEST_FILE_PERMISSION -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        autoShowHideDialog()
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.parse("package:${packageName}")
                        })
                        Toast.makeText(this, "TURN ON Storage Permission", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
            else -> {
                // Requests made by a fragment are answered to it through the activity's base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Runs every time autoShowHideDialog finds nothing to fix, so across resumes and status
     * changes it can run many times.
     */
    open fun onPermissionReady() {

    }

}
