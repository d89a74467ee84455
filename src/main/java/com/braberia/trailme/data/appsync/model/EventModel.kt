/*
 * Builds an event from a JSON object, reading each field through JSONHelper, including a nested
 * course list and a course summary object. The event can report whether any of its courses is
 * registered, and it can convert itself to an EventEntity for the database layer.
 */
package com.braberia.trailme.data.appsync.model

import com.braberia.trailme.data.database.entity.EventEntity
import com.braberia.trailme.helper.JSONHelper
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

class EventModel(dict: JSONObject) : Serializable {

    val _id: String?
    val name: String?
    val image: String?
    val category: String?
    val country: String?
    val location: String?
    val description: String?
    val startTime: Date?
    val endTime: Date?
    val course: ArrayList<CourseModel>?
    var simpleCourseInfo: SimpleCourseInfo?
    val emergencyServiceContact: String?
    val organizerContact: String?
    val organizerEmail: String?

    init {
        val helper = JSONHelper(dict)
        _id = helper.getString("_id")
        name = helper.getString("name")
        image = helper.getString("image")
        category = helper.getString("category")
        country = helper.getString("country")
        location = helper.getString("location")
        description = helper.getString("description")
        startTime = helper.getDate("startTime")
        endTime = helper.getDate("endTime")
        // Course entries are built by class name, and the result may be null; hasTakeEvent treats
        // a null list as having no courses.
        course = helper.initArrayList<CourseModel>(helper.getJSONArray("course"), CourseModel::class.qualifiedName)
        simpleCourseInfo = helper.initClassObject(
            helper.getJSONObject("simpleCourseInfo"),
            SimpleCourseInfo::class.qualifiedName
        ) as SimpleCourseInfo?
        emergencyServiceContact = helper.getString("emergencyServiceContact")
        organizerContact = helper.getString("organizerContact")
        organizerEmail = helper.getString("organizerEmail")
    }

    /**
     * Returns true at the first course whose isRegisteredThisCourse is true, because the return
     * inside forEach exits this method; a null or empty course list gives false.
     */
    fun hasTakeEvent() : Boolean{
        course?.let {
            it.forEach {
                if (it.isRegisteredThisCourse())
                    return true
            }
        }
        return false
    }

    /**
     * Throws if _id is null; start and end times are passed as epoch milliseconds from Date.time,
     * or as null when absent.
     */
    fun toEventEntity() : EventEntity {
        return EventEntity(_id!!,name,image,category,location,description,startTime?.time,endTime?.time,emergencyServiceContact,organizerContact,organizerEmail)
    }
}
