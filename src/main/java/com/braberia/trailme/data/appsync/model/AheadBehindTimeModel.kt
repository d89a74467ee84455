/*
 * Serializable holder for ahead and behind time strings read from a JSON object through
 * JSONHelper, where either may be null.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable

import org.json.JSONObject

class AheadBehindTimeModel(dict: JSONObject): Serializable {

     val aheadTime: String?
     val behindTime: String?

    init {
        val helper = JSONHelper(dict)
        this.aheadTime = helper.getString("aheadTime")
        this.behindTime = helper.getString("behindTime")
    }


}
