package com.braberia.trailme.data.database.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Room fills each relation by matching parent to entity column; event is non-null, so its row
 * must exist, while latestRegister is null for a course with no register.
 */
class CourseWithDetail(
    @Embedded val course: CourseEntity,

    @Relation(
        parentColumn = "eventId",
        entityColumn = "_id"
    )
    val event: EventEntity,

    @Relation(
        parentColumn = "_id",
        entityColumn = "courseId"
    )
    val predictiveElevation: List<PredictiveElevationEntity>,

    @Relation(
        parentColumn = "_id",
        entityColumn = "courseId"
    )
    val formattedGenderAgeGroupEntity: List<FormattedGenderAgeGroupEntity>,

    @Relation(
        parentColumn = "latestRegisterId",
        entityColumn = "_id"
    )
    val latestRegister: RegisterEntity?,
) {
    fun toCourseModel(): CourseModel {
        // Convert each entity to JSON string
        val courseString: String = Gson().toJson(course)
        // Gson skips null fields by default, so nullable entity values become missing keys, not
        // JSON null.
        val eventString: String = Gson().toJson(event)
        val predictiveElevationString: String = Gson().toJson(predictiveElevation)
        val formattedGenderAgeGroupEntityString: String =
            Gson().toJson(formattedGenderAgeGroupEntity)


        // Convert each JSON string to JSON object
        val courseJSONObject = JSONObject(courseString)
        val courseEventJSONObject = JSONObject(eventString)
        // Gson writes a list as a JSON array, so an empty list arrives here as [].
        val predictiveElevationJSONArray = JSONArray(predictiveElevationString)
        val formattedGenderAgeGroupJSONArray = JSONArray(formattedGenderAgeGroupEntityString)


        // add sub-module  into course object
        courseJSONObject.put("event", courseEventJSONObject)
        courseJSONObject.put("predictiveElevation", predictiveElevationJSONArray)
        courseJSONObject.put("formattedGenderAgeGroup", formattedGenderAgeGroupJSONArray)
        courseJSONObject.put("latestRegister", latestRegister?.toJSON())

        return CourseModel(courseJSONObject)
    }

    private fun latestRegisterToJSONArray(): JSONArray {

        val registerEntity: RegisterEntity = latestRegister!!
        val json = JSONArray()

        json.put(registerEntity.toJSON())
        json.put(registerEntity.toJSON())

        return json
    }
}
