/*
 * Wraps an org.json JSONObject so that reading a field returns null, or an empty list, instead of
 * throwing when the field is missing or cannot be converted. Each getter calls the matching
 * JSONObject getter inside try/catch. getDate tries a numeric timestamp before a date string and
 * hands the conversion to DateTimeFormatHelper. Two reflective helpers build objects through a
 * constructor that takes a JSONObject.
 */
package com.braberia.trailme.helper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Date

class JSONHelper(private val json: JSONObject) {

    /**
     * Any exception from the lookup becomes null, so callers cannot tell a missing field from one
     * that fails to convert.
     */
    fun getString(field: String): String? {
        return try {
            json.getString(field)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> getArrayList(field: String): ArrayList<T> {
        var accountList: ArrayList<T>
        try {
            val arrayJSON = json.getJSONArray(field)
            accountList = ArrayList()
            for (i in 0 until arrayJSON.length()) {
                // The cast to T is unchecked under type erasure, so each element is added as
                // JSONArray returns it.
                accountList.add(arrayJSON[i] as T)
            }
        } catch (e: Exception) {
            // A failure partway through the loop also ends here, so elements already read are
            // dropped and the list comes back empty.
            accountList = ArrayList()
        }
        return accountList
    }

    fun getDate(field: String): Date? {
        return try {
            val timestamp = json.getLong(field)
            DateTimeFormatHelper.timestampToDateTime(timestamp)
        } catch (e: Exception) {
            // Reached when the value is not numeric or is absent; a second failure gives null.
            try {
                DateTimeFormatHelper.stringToDateTime(json.getString(field))
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getBoolean(field: String): Boolean? {
        return try {
            json.getBoolean(field)
        } catch (e: Exception) {
            null
        }
    }

    fun getInt(field: String): Int? {
        return try {
            json.getInt(field)
        } catch (e: Exception) {
            null
        }
    }

    fun getDouble(field: String): Double? {
        return try {
            json.getDouble(field)
        } catch (e: Exception) {
            null
        }
    }

    fun getJSONArray(field: String): JSONArray? {
        return try {
            json.getJSONArray(field)
        } catch (e: Exception) {
            null
        }
    }

    fun getJSONObject(field: String): JSONObject? {
        return try {
            json.getJSONObject(field)
        } catch (e: Exception) {
            null
        }
    }

    // Builds one instance of className per array element through its (JSONObject) constructor.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        JSONException::class
    )
    fun <T> initArrayList(arr: JSONArray?, className: String?): ArrayList<T> {
        val list = ArrayList<T>()
        // A null array or class name yields an empty list, while reflection errors or non-object
        // elements propagate to the caller.
        if (arr != null && className != null) {
            for (i in 0 until arr.length()) {
                list.add(
                    Class.forName(className).getConstructor(JSONObject::class.java)
                        .newInstance(arr.getJSONObject(i)) as T
                )
            }
        }
        return list
    }

    // Builds an instance of className through its (JSONObject) constructor.
    fun <T> initClassObject(json: JSONObject?, className: String?): T? {
        // This json parameter shadows the wrapped field.
        return if (json != null && className != null) {
            Class.forName(className).getConstructor(JSONObject::class.java).newInstance(json) as T
        } else {
            null
        }
    }
}
