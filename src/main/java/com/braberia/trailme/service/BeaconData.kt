/*
 * Holds one beacon sighting, with the iBeacon fields left mutable so a scanner can fill them in
 * after creating the object.
 */
package com.braberia.trailme.service

import java.util.Date

data class BeaconData(
    val timestamp: Date,
    val mac: String,
    val name: String?,
    val battery: Int?,
    val rssi: Int,
    var interval: Int?,
    var txPower: Int?,
    var uuid: String?,
    var major: Int?,
    var minor: Int?,
    val beaconId: String,
    val sequence: Int
) {
    val identifier: String get() {
        // The triple is used only when all three parts are set; with a uuid but a null minor, the
        // MAC is returned.
        return if (uuid != null && major != null && minor != null) {
            "$uuid|$major|$minor"
        } else {
            mac
        }
    }
}
