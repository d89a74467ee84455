/*
 * Reads four leaderboard tab counts from JSON; any count the helper returns as null becomes 0, so
 * every field is a plain Int.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper
import org.json.JSONObject

class LeaderboardTabCounterModel(dict: JSONObject) {

    val preStart: Int
    val racing: Int
    val finish: Int
    val others: Int

    init {
        val helper = JSONHelper(dict)
        preStart = helper.getInt("preStart") ?: 0
        racing = helper.getInt("racing") ?: 0
        finish = helper.getInt("finish") ?: 0
        others = helper.getInt("others") ?: 0
    }

}
