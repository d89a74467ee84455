/*
 * Stores one event as a Room row keyed by _id, the column CourseWithDetail matches against a
 * course's eventId. toEventModel copies every column into a JSONObject under the same key and
 * wraps it in an EventModel.
 */
package com.braberia.trailme.data.database.entity

import com.braberia.trailme.data.database.TableName
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braberia.trailme.data.appsync.model.EventModel
import org.json.JSONObject

@Entity(tableName = TableName.EVENT)
data class EventEntity(

    @PrimaryKey
    val _id: String,

    val name: String?,

    val image: String?,

    val category: String?,
    val location: String?,
    val description: String?,
    val startTime:Long?,
    val endTime: Long?,
    val emergencyServiceContact: String?,
    val organizerContact: String?,
    val organizerEmail: String?,
){
    fun toEventModel(): EventModel {
        val json = JSONObject()
        json.put("_id", this._id)
        // Android's JSONObject.put removes the key when the value is null, so any null column is
        // left out of the JSON entirely rather than stored as null.
        json.put("name", this.name)
        json.put("image", this.image)
        json.put("category", this.category)
        json.put("location", this.location)
        json.put("description", this.description)
        json.put("startTime", this.startTime)
        json.put("endTime", this.endTime)
        json.put("emergencyServiceContact", this.emergencyServiceContact)
        json.put("organizerContact", this.organizerContact)
        json.put("organizerEmail", this.organizerEmail)

        return EventModel(json)
    }
}
