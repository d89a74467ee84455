/*
 * Carries a short course summary: its names, per-entry registration flags, and whether the user is
 * registered for this event. It is built either from JSON or from local values.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

class SimpleCourseInfo : Serializable {

    val names:  ArrayList<String>?
    val isRegistered: ArrayList<Boolean>?
    val isRegisteredThisEvent: Boolean

    constructor(dict: JSONObject) {
        val jsonHelper = JSONHelper(dict)
        this.names = jsonHelper.getArrayList("names")
        this.isRegistered = jsonHelper.getArrayList("isRegistered")
        // isRegisteredThisEvent must be present, because a null from the helper makes the !! throw
        // NullPointerException.
        this.isRegisteredThisEvent = jsonHelper.getBoolean("isRegisteredThisEvent")!!
    }

    constructor(names: ArrayList<String>, isRegisteredThisEvent: Boolean) {
        this.names = names
        // Local construction starts with an empty flag list, not null.
        this.isRegistered = ArrayList()
        this.isRegisteredThisEvent = isRegisteredThisEvent
    }

}
