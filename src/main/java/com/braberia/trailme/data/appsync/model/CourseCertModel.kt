/*
 * Serializable certificate info parsed from JSON: display permission defaults to false when
 * absent, while the certificate URL may be null.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper

import java.io.Serializable

import org.json.JSONObject

class CourseCertModel(dict: JSONObject): Serializable{
    val allowDisplayCert: Boolean
    val certUrl: String?

    init {
        val helper = JSONHelper(dict)
        allowDisplayCert = helper.getBoolean("allowDisplayCert") ?: false
        certUrl = helper.getString("certUrl")
    }
}
