/*
 * Holds a duration split into days, hours, minutes and seconds.
 */
package com.braberia.trailme.helper

data class TimeSplit(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) {
    fun isZero() : Boolean {
        return days == 0 && hours == 0 && minutes == 0 && seconds == 0
    }
}
