/*
 * Broadcast receiver that turns Bluetooth adapter state changes and location provider changes into
 * the listener's on/off callbacks.
 */
package com.braberia.trailme.ui.common

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.braberia.trailme.helper.PermissionHelper

class TrailMeDeviceStatusReceiver(private val listener: TrailMeDeviceStatusChangeListener) : BroadcastReceiver() {

    /**
     * Transitional states such as turning on or off are ignored; only STATE_ON and STATE_OFF reach
     * the listener.
     */
    private fun handleBluetooth(state: Int) {
        if (state == BluetoothAdapter.STATE_ON)
            listener.onBluetoothOn()
        if (state == BluetoothAdapter.STATE_OFF)
            listener.onBluetoothOff()
    }

    /**
     * Provider-change broadcasts carry no on/off value, so the current GPS state is queried and
     * one callback fires per broadcast, even if unchanged.
     */
    private fun handleLocation(context: Context) {
        if (PermissionHelper.isGPSEnable(context))
            listener.onLocationOn()
        else
            listener.onLocationOff()
    }

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action

        if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {

            // A missing extra defaults to STATE_OFF, reported as Bluetooth off.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_OFF)

            handleBluetooth(state)
        }

        if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            handleLocation(context)
        }
    }
}
