/*
 * Serializable course summary parsed from JSON through JSONHelper. It combines id, name and
 * distance strings with a ranking list and an optional event built by class name.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

class CourseSummaryListModel(dict: JSONObject): Serializable {

    val _id: String?
    val name: String?
    val ranking: ArrayList<RankingRegisterModel>
    val event: EventModel?
    val distance: String?

    init {
        val helper = JSONHelper(dict)
        this._id = helper.getString("_id")
        this.name = helper.getString("name")
        // Ranking entries become RankingRegisterModel objects, and the list itself is declared
        // non-null.
        this.ranking = helper.initArrayList<RankingRegisterModel>(helper.getJSONArray("ranking"), "com.braberia.trailme.data.appsync.model.RankingRegisterModel")
        this.event = helper.initClassObject(helper.getJSONObject("event"), "com.braberia.trailme.data.appsync.model.EventModel") as EventModel?
        this.distance = helper.getString("distance")
    }
}
