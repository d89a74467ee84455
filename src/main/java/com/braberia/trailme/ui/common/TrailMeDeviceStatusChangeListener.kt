/*
 * Callback contract for Bluetooth and location on/off changes.
 */
package com.braberia.trailme.ui.common

interface TrailMeDeviceStatusChangeListener {
    open fun onBluetoothOn()
    open fun onBluetoothOff()
    open fun onLocationOn()
    open fun onLocationOff()
}
