/*
 * Serializable course result holding a bib number and user, parsed from JSON through JSONHelper.
 * Nested course and user objects are created by class name, totals and rank are read as scalars,
 * and per-checkpoint summaries come from a nested array.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

class CourseSummaryModel(dict: JSONObject): Serializable {

    val course: CourseModel?
    val bibNumber: String?
    val user: UserModel?
    val totalTime: String?
    val totalDistance: String?
    val avgPace: String?
    val ranking: Int?
    val checkpointSummary: ArrayList<CheckpointSummaryModel>

    init {
        val helper = JSONHelper(dict)
        this.course = helper.initClassObject(helper.getJSONObject("course"), "com.braberia.trailme.data.appsync.model.CourseModel") as CourseModel?
        this.bibNumber = helper.getString("bibNumber")
        this.user = helper.initClassObject(helper.getJSONObject("user"), "com.braberia.trailme.data.appsync.model.UserModel") as UserModel?
        this.totalTime = helper.getString("totalTime")
        this.totalDistance = helper.getString("totalDistance")
        this.avgPace = helper.getString("avgPace")
        this.ranking = helper.getInt("ranking")
        // Each element becomes a CheckpointSummaryModel, whose own parsing then reads that
        // checkpoint's trails and rankings.
        this.checkpointSummary =  helper.initArrayList<CheckpointSummaryModel>(helper.getJSONArray("checkpointSummary"), "com.braberia.trailme.data.appsync.model.CheckpointSummaryModel")
    }
}
