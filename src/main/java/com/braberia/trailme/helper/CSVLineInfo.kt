/*
 * Carries one row's inputs for CSVHelper; a null beaconData produces a NOT FOUND row.
 */
package com.braberia.trailme.helper

import com.braberia.trailme.service.BeaconData

data class CSVLineInfo(
    val beaconData: BeaconData?,
    val userId: String,
    val racerId: String,
    val courseId: String
    )
