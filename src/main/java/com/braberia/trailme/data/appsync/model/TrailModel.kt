/*
 * Holds one check-in record on a trail, read from a JSON object: a parsed check-in time, plus
 * distance and elapsed race time kept as the strings received.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable
import java.util.Date

import org.json.JSONObject

class TrailModel : Serializable {
    val checkInTime: Date?
    val relativeDistance: String?
    val elapsedRaceTime: String?

    constructor(dict: JSONObject) {
        val jsonHelper = JSONHelper(dict)
        this.checkInTime = jsonHelper.getDate("checkInTime")
        this.relativeDistance = jsonHelper.getString("relativeDistance")
        this.elapsedRaceTime = jsonHelper.getString("elapsedRaceTime")
    }
}
