/*
 * Keeps profile fields, tokens, the running course and app settings in one private
 * SharedPreferences file, keyed by the Fields constants. Every read and write goes through
 * getPreference(), and each save commits on its own, so no setup is needed beyond the application
 * context being available. Loading the object writes default settings the first time, and
 * removeAll() clears account data and then writes those defaults again. toUserModel() and
 * recordUser() copy profile values between the stored keys and a UserModel, one through a
 * JSONObject and the other field by field.
 */
package com.braberia.trailme.helper

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.model.UserModel
import java.io.ByteArrayOutputStream
import java.util.Date
import org.json.JSONObject

object SharedPreferencesHelper {

    // Declared before the init block, which already reads it through getPreference()
    val GLOBAL_NAME = "com.braberia.trailme"

    /**
     * Runs once when the object is first accessed, so the defaults exist before any caller reads a
     * setting.
     */
    init {
        setInitValue()
    }

    private fun setInitValue() {
        // SETTING_SOUND is the marker for all six defaults: when it is absent, every listed
        // setting is overwritten, which is how removeAll() restores them. Each saveData call
        // commits separately, so this makes six synchronous writes.
        if (!getPreference().contains(Fields.SETTING_SOUND.name)) {
            saveData(Fields.SETTING_SOUND.name, true)
            saveData(Fields.SETTING_VIBRATION.name, true)
            saveData(Fields.SETTING_PUSH_NOTIFICATION.name, true)
            saveData(Fields.SETTING_CHECK_IN_FREQUENCY.name, "max")
            saveData(Fields.SETTING_SMS_RESULT.name, true)
            saveData(Fields.SETTING_NEWSLETTER_RESULT.name, true)
        }
    }

    /**
     * Stored keys are the constant identifiers, such as USER_ID, because both name and the default
     * toString() return the enum constant's own name. The string given to the constructor is a
     * plain parameter and is not kept.
     */
    enum class Fields(name: String) {
        IS_FIRST_TIME_LOGIN("isFirstTimeLogin"), APPSYNC_TOKEN("appsyncToken"), REFRESH_TOKEN("refresh_token"), CURRENT_RUNNING_COURSE("currentRunningCourse"), CURRENT_RUNNING_COURSE_CSV("currentRunningCourseCSV"),
        SETTING_EMERGENCY("settingEmergency"), SETTING_SOUND("settingSound"), SETTING_VIBRATION("settingVibration"), SETTING_PUSH_NOTIFICATION("settingPushNotification"), SETTING_CHECK_IN_FREQUENCY("settingCheckInFrequency"), SETTING_SMS_RESULT("settingSMSResult"), SETTING_NEWSLETTER_RESULT("settingNewsletterResult"),
        USER_ID("userId"), USER_ICON("userIcon"), USER_NICKNAME("userNickname"), USER_FIRST_NAME("userFirstName"), USER_LAST_NAME("userLastName"), USER_EMAIL("userEmail"), USER_GENDER("userGender"), USER_BIRTHDAY("userBirthday"), USER_NATIONALITY("userNationality"),
        USER_MOBILE_NO_CALLING_CODE("userMobileNoCallingCode"), USER_MOBILE_NO("userMobileNo"), USER_EMERGENCY_CONTACT_CALLING_CODE("userEmergencyContactCallingCode"), USER_EMERGENCY_CONTACT("userEmergencyContact"), USER_EXPERIENCE_LEVEL("userExperienceLevel")
    }

    /**
     * Looked up from the application context on each call in private mode; the platform caches the
     * instance per file name, so repeated calls share one object.
     */
    fun getPreference(): SharedPreferences {
        return TrailMeApplication.applicationContext.getSharedPreferences(GLOBAL_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Decodes the Base64 JPEG written by saveUserIcon, and falls back to the bundled default image
     * when nothing is stored. BitmapFactory returns null if the stored bytes cannot be decoded.
     */
    val userIcon: Bitmap? get() {
        val stringImage = getString(Fields.USER_ICON.toString())
        if (stringImage != null) {
            val decodedString: ByteArray = Base64.decode(stringImage, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } else {
            return BitmapFactory.decodeResource(TrailMeApplication.applicationContext.resources, R.drawable.live_profile_default)
        }
    }

    /**
     * A null bitmap is ignored rather than clearing the stored icon. The image is compressed to
     * JPEG at quality 100 and Base64-encoded so it fits in a string preference.
     */
    fun saveUserIcon(bm: Bitmap?) {
        if (bm != null) {
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val stringImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            saveData(Fields.USER_ICON.toString(), stringImage)
        }
    }

    /**
     * Returns null when the key has never been written.
     */
    fun getString(fieldName: String): String? {
        val sp = getPreference()
        return sp.getString(fieldName, null)
    }

    /**
     * An absent key reads as false.
     */
    fun getBoolean(fieldName: String): Boolean {
        val sp = getPreference()
        return sp.getBoolean(fieldName, false)
    }

    /**
     * An absent key reads as 0.
     */
    fun getLong(fieldName: String): Long {
        val sp = getPreference()
        return sp.getLong(fieldName, 0)
    }

    /**
     * An absent key is read as 0 and passed on to DateTimeFormatHelper unchanged.
     */
    fun getDate(fieldName: String): Date {
        val sp = getPreference()
        return DateTimeFormatHelper.timestampToDateTime(sp.getLong(fieldName, 0))!!
    }

    /**
     * Defaults to true when the key has never been written, which also holds again after
     * removeAll() removes it.
     */
    fun getIsFirstTimeLogin() : Boolean {
        return getPreference().getBoolean(Fields.IS_FIRST_TIME_LOGIN.name, true)
    }

    fun saveData(fieldName: String, data: String) {
        val editor = getPreference().edit()
        editor.putString(fieldName, data)
        // commit() writes synchronously before returning; its success flag is not checked.
        editor.commit()
    }

    fun saveData(fieldName: String, data: Boolean) {
        val editor = getPreference().edit()
        editor.putBoolean(fieldName, data)
        editor.commit()
    }

    fun saveData(fieldName: String, data: Date) {
        val editor = getPreference().edit()
        // Stored as epoch milliseconds in a long, so this key must be read back with getLong or
        // getDate, not getString.
        editor.putLong(fieldName, data.time)
        editor.commit()
    }

    /**
     * Both course keys go away in a single commit.
     */
    fun removeCurrentCourse() {
        val editor = getPreference().edit()
        editor.remove(Fields.CURRENT_RUNNING_COURSE.name)
        editor.remove(Fields.CURRENT_RUNNING_COURSE_CSV.name)
        editor.commit()
    }

    fun removeAll() {
        val editor = getPreference().edit()
        editor.remove(Fields.IS_FIRST_TIME_LOGIN.name)
        editor.remove(Fields.APPSYNC_TOKEN.name)
        editor.remove(Fields.REFRESH_TOKEN.name)

        editor.remove(Fields.USER_ID.name)
        editor.remove(Fields.USER_ICON.name)
        editor.remove(Fields.USER_NICKNAME.name)
        editor.remove(Fields.USER_FIRST_NAME.name)
        editor.remove(Fields.USER_LAST_NAME.name)
        editor.remove(Fields.USER_EMAIL.name)
        editor.remove(Fields.USER_GENDER.name)
        editor.remove(Fields.USER_BIRTHDAY.name)
        editor.remove(Fields.USER_NATIONALITY.name)
        editor.remove(Fields.USER_MOBILE_NO_CALLING_CODE.name)
        editor.remove(Fields.USER_MOBILE_NO.name)
        editor.remove(Fields.USER_EMERGENCY_CONTACT_CALLING_CODE.name)
        editor.remove(Fields.USER_EMERGENCY_CONTACT.name)
        editor.remove(Fields.USER_EXPERIENCE_LEVEL.name)

        // SETTING_SOUND is the only setting removed, which is enough for setInitValue() to rewrite
        // all six defaults. SETTING_EMERGENCY keeps whatever value it had.
        editor.remove(Fields.SETTING_SOUND.name)
        editor.remove(Fields.CURRENT_RUNNING_COURSE.name)
        editor.remove(Fields.CURRENT_RUNNING_COURSE_CSV.name)
        editor.commit()

        // Must follow commit() so the marker check sees SETTING_SOUND missing.
        setInitValue()
    }

    fun remove(fieldName: String) {
        val editor = getPreference().edit()
        editor.remove(fieldName)
        editor.commit()
    }

    /**
     * Builds a JSONObject with the key names the UserModel constructor receives. Each string field
     * is added only when stored, so unset fields are absent from the JSON instead of null. The
     * icon is not included.
     */
    fun toUserModel() : UserModel {
        val json = JSONObject()

        var str = getString(Fields.USER_ID.name)
        if (str != null) {
            json.put("_id", str)
        }
        str = getString(Fields.USER_NICKNAME.name)
        if (str != null) {
            json.put("nickname", str)
        }
        str = getString(Fields.USER_FIRST_NAME.name)
        if (str != null) {
            json.put("firstName", str)
        }
        str = getString(Fields.USER_LAST_NAME.name)
        if (str != null) {
            json.put("lastName", str)
        }
        str = getString(Fields.USER_EMAIL.name)
        if (str != null) {
            json.put("email", str)
        }
        str = getString(Fields.USER_GENDER.name)
        if (str != null) {
            json.put("gender", str)
        }
        // Always added: an unset birthday becomes 0.
        json.put("birthday", getLong(Fields.USER_BIRTHDAY.name))

        str = getString(Fields.USER_MOBILE_NO_CALLING_CODE.name)
        if (str != null) {
            json.put("mobileNumberCallingCode", str)
        }
        str = getString(Fields.USER_MOBILE_NO.name)
        if (str != null) {
            json.put("mobileNumber", str)
        }
        str = getString(Fields.USER_EMERGENCY_CONTACT_CALLING_CODE.name)
        if (str != null) {
            json.put("emergencyContactCallingCode", str)
        }
        str = getString(Fields.USER_EMERGENCY_CONTACT.name)
        if (str != null) {
            json.put("emergencyContact", str)
        }
        str = getString(Fields.USER_EXPERIENCE_LEVEL.name)
        if (str != null) {
            json.put("experienceLevel", str)
        }

        str = getString(Fields.USER_NATIONALITY.name)
        if (str != null) {
            json.put("nationality", str)
        }

        return UserModel(json)
    }

    /**
     * Null fields are skipped, so they leave any earlier stored value in place rather than
     * clearing it. The user ID and icon are not written here.
     */
    fun recordUser(userModel: UserModel) {
        if (userModel.nickname != null) {
            saveData(Fields.USER_NICKNAME.name, userModel.nickname!!)
        }
        if (userModel.firstName != null) {
            saveData(Fields.USER_FIRST_NAME.name, userModel.firstName!!)
        }
        if (userModel.lastName != null) {
            saveData(Fields.USER_LAST_NAME.name, userModel.lastName!!)
        }
        if (userModel.email != null) {
            saveData(Fields.USER_EMAIL.name, userModel.email!!)
        }
        if (userModel.gender != null) {
            saveData(Fields.USER_GENDER.name, userModel.gender!!)
        }
        if (userModel.birthday != null) {
            // Which saveData overload runs depends on the declared type of birthday; toUserModel
            // reads this key back with getLong.
            saveData(Fields.USER_BIRTHDAY.name, userModel.birthday!!)
        }
        if (userModel.mobileNumberCallingCode != null) {
            saveData(Fields.USER_MOBILE_NO_CALLING_CODE.name, userModel.mobileNumberCallingCode!!)
        }
        if (userModel.mobileNumber != null) {
            saveData(Fields.USER_MOBILE_NO.name, userModel.mobileNumber!!)
        }
        if (userModel.emergencyContactCallingCode != null) {
            saveData(Fields.USER_EMERGENCY_CONTACT_CALLING_CODE.name, userModel.emergencyContactCallingCode!!)
        }
        if (userModel.emergencyContact != null) {
            saveData(Fields.USER_EMERGENCY_CONTACT.name, userModel.emergencyContact!!)
        }
        if (userModel.experienceLevel != null) {
            saveData(Fields.USER_EXPERIENCE_LEVEL.name, userModel.experienceLevel!!)
        }
        if (userModel.experienceLevel != null) {
            saveData(Fields.USER_EXPERIENCE_LEVEL.name, userModel.experienceLevel!!)
        }
        if (userModel.nationality != null) {
            saveData(Fields.USER_NATIONALITY.name, userModel.nationality!!)
        }
    }
}
