/*
 * Holds a user profile, built either in full from a JSON object or as a bare user with only an id,
 * whose opt-in flags come from saved settings. Every field is read-only after construction, so a
 * changed profile means building a new instance.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.helper.JSONHelper
import com.braberia.trailme.helper.SharedPreferencesHelper

import java.io.Serializable
import java.util.Date

import org.json.JSONObject

class UserModel : Serializable {

    val _id: String?
    val nickname: String?
    val firstName: String?
    val lastName: String?
    val email: String?
    val password: String?
    val gender: String?
    val birthday: Date?
    val mobileNumber: String?
    val emergencyContact: String?
    val experienceLevel: String?
    val profilePicture: String?
    val notification: Boolean
    val sms: Boolean
    val newsletter: Boolean
    val mobileNumberCallingCode: String?
    val emergencyContactCallingCode: String?
    val nationality: String?

    constructor(dict: JSONObject) {
        val jsonHelper = JSONHelper(dict)
        this._id = jsonHelper.getString("_id")
        this.nickname = jsonHelper.getString("nickname")
        this.firstName = jsonHelper.getString("firstName")
        // lastName is upper-cased on load, e.g. "smith" becomes "SMITH"; a null stays null.
        this.lastName = jsonHelper.getString("lastName")?.toUpperCase()
        this.email = jsonHelper.getString("email")
        this.password = jsonHelper.getString("password")
        this.gender = jsonHelper.getString("gender")
        this.birthday = jsonHelper.getDate("birthday")
        this.mobileNumberCallingCode = jsonHelper.getString("mobileNumberCallingCode")
        this.mobileNumber = jsonHelper.getString("mobileNumber")
        this.emergencyContactCallingCode = jsonHelper.getString("emergencyContactCallingCode")
        this.emergencyContact = jsonHelper.getString("emergencyContact")
        this.experienceLevel = jsonHelper.getString("experienceLevel")
        this.profilePicture = jsonHelper.getString("profilePicture")
        // The three opt-in flags default to false when the JSON does not supply them.
        this.notification = jsonHelper.getBoolean("notification") ?: false
        this.sms = jsonHelper.getBoolean("sms") ?: false
        this.newsletter = jsonHelper.getBoolean("newsletter") ?: false
        this.nationality = jsonHelper.getString("nationality")
    }

    /**
     * Every profile field is null except _id. The three opt-in flags copy the push notification,
     * SMS result and newsletter result settings from shared preferences, so they match the stored
     * settings at the moment of construction and do not follow later changes.
     */
    constructor(_id: String) {
        this._id = _id
        this.nickname = null
        this.firstName = null
        this.lastName = null
        this.email = null
        this.password = null
        this.gender = null
        this.birthday = null
        this.mobileNumber = null
        this.emergencyContact = null
        this.experienceLevel = null
        this.profilePicture = null
        this.notification =
            SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_PUSH_NOTIFICATION.name)
        this.sms = SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_SMS_RESULT.name)
        this.newsletter = SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_NEWSLETTER_RESULT.name)
        this.mobileNumberCallingCode = null
        this.emergencyContactCallingCode = null
        this.nationality = null
    }
}
