/*
 * Reads one gender and age group from a JSON object into nullable fields, then turns it into a
 * database row tied to a course.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.data.database.entity.FormattedGenderAgeGroupEntity
import com.braberia.trailme.helper.JSONHelper
import java.io.Serializable
import org.json.JSONObject

class FormattedGenderAgeGroupModel(dict: JSONObject) : Serializable {

    val slug: String?
    val name: String?
    val gender: String?
    val type: String?
    val min: Int?
    val max: Int?

    init {
        val helper = JSONHelper(dict)
        slug = helper.getString("slug")
        name = helper.getString("name")
        gender = helper.getString("gender")
        type = helper.getString("type")
        min = helper.getInt("min")
        max = helper.getInt("max")
    }

    fun toFormattedGenderAgeGroupEntity(courseId: String): FormattedGenderAgeGroupEntity {
        // The slug is forced non-null here, so converting a group read without a slug throws
        // NullPointerException; every other field may pass through as null.
        return FormattedGenderAgeGroupEntity(courseId, slug!!, name, gender, type, min, max)
    }
}
