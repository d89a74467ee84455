/*
 * Serializable summary of one checkpoint, parsed once from a JSON object through JSONHelper into
 * times, pace and distance strings, nested trail models and ranking numbers. Scalar fields stay
 * null when their keys are absent.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable
import java.util.Date

import org.json.JSONObject

class CheckpointSummaryModel(dict: JSONObject): Serializable {
     val title: String?
     val checkInTime: Date?
     val checkOutTime: Date?
     val transition: String?
     val trails: java.util.ArrayList<TrailModel>
     val avgPace: String?
     val avgSpeed: String?
     val elapsedRaceTime: String?
     val distance: String?
     val ranking: Int?
     val rankingGender: Int?
     val rankingGenderAgeGroup: Int?

    init {
        val helper = JSONHelper(dict)
        this.title = helper.getString("title")
        this.checkInTime = helper.getDate("checkInTime")
        this.checkOutTime = helper.getDate("checkOutTime")
        this.transition = helper.getString("transition")
        // Trails are built by class name from the "trails" array, and unlike the scalar fields
        // this list is declared non-null.
        this.trails = helper.initArrayList<TrailModel>(helper.getJSONArray("trails"), "com.braberia.trailme.data.appsync.model.TrailModel")
        this.avgPace = helper.getString("avgPace")
        this.avgSpeed = helper.getString("avgSpeed")
        this.elapsedRaceTime = helper.getString("elapsedRaceTime")
        this.distance = helper.getString("distance")
        this.ranking = helper.getInt("ranking")
        // The gender rankings use snake_case JSON keys, unlike the camelCase keys above.
        this.rankingGender = helper.getInt("ranking_gender")
        this.rankingGenderAgeGroup = helper.getInt("ranking_gender_age_group")
    }


}
