/*
 * Serializable check-in record, either parsed from JSON through JSONHelper or built locally from
 * ids and times. Parsing falls back to createdAt for a missing check-in time and to a sequence
 * made from "sequenceId". Local building stamps the current time and formats the elapsed race
 * time.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.JSONHelper
import com.braberia.trailme.helper.localeFormat

import java.io.Serializable
import java.util.Date

import org.json.JSONObject

class CheckInModel: Serializable {
    val userId: String?
    val beaconId: String?
    private val registerId: String?
    val distance: String?
    val avgSpeed: String?
    val avgPace: String?
    val createdAt: Date?
    val checkInTime: Date?
    val elapsedRaceTime: String?
    val sequence: SequenceModel?

    constructor(dict: JSONObject) {
        var helper = JSONHelper(dict)
        userId = helper.getString("userId")
        registerId = helper.getString("registerId")
        beaconId = helper.getString("beaconId")
        distance = helper.getString("distance")
        avgSpeed = helper.getString("avgSpeed")
        avgPace = helper.getString("avgPace")
        createdAt = helper.getDate("createdAt")
        // This depends on createdAt being assigned first, and it stays null when both dates are
        // absent.
        checkInTime = helper.getDate("checkInTime") ?: createdAt
        elapsedRaceTime = helper.getString("elapsedRaceTime")

        // The nested "sequence" object is turned into a SequenceModel by class name, and a null
        // result triggers the fallback below.
        var model = helper.initClassObject(helper.getJSONObject("sequence"), "com.braberia.trailme.data.appsync.model.SequenceModel") as SequenceModel?
        if (model == null) {
            // fall back to a sequence built from the plain id
            model = helper.getString("sequenceId")?.let {
                JSONObject().apply {
                    put("_id", it)
                }
            }?.let {
                SequenceModel(it)
            }
        }
        sequence = model
    }

    constructor(
        userId: String,
        registerId: String,
        beaconId: String,
        sequenceId: String,
        registerStartTime: Date,
        checkInTime: Date
    ) {
        this.userId = userId
        this.beaconId = beaconId
        this.registerId = registerId
        this.createdAt = Date()
        this.checkInTime = checkInTime
        this.distance = null
        // Pace and speed copy distance, so all three start as null here.
        this.avgPace = this.distance
        this.avgSpeed = this.distance
        // Elapsed time runs from registerStartTime to now, not to checkInTime, and is measured in
        // seconds.
        val elapsed = DateTimeFormatHelper.secondToTimeSplit((Date().time - registerStartTime.time) / 1000.0)
        // Days fold into hours, so a split of 1 day, 1 hour, 1 minute and 1 second formats as
        // 25:01:01.
        this.elapsedRaceTime = localeFormat("%02d:%02d:%02d", (elapsed.hours + elapsed.days * 24), elapsed.minutes, elapsed.seconds)
        this.sequence = SequenceModel(JSONObject().apply {
            put("_id", sequenceId)
        })
    }

    /**
     * This throws a NullPointerException when registerId was missing from the parsed JSON.
     */
    val belonging: String get() {
        return this.registerId!!
    }
}
