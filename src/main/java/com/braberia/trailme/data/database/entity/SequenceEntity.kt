/*
 * Represents one stored point of a course sequence, such as a beacon with its position,
 * checkpoint, cut-off times, distances and elevation, and converts it to a SequenceModel through a
 * JSON round trip.
 */
package com.braberia.trailme.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.SequenceModel
import org.json.JSONObject

/**
 * Rows are keyed by the "_id" column, and only _id, courseId and beaconId are non-null.
 */
@Entity(tableName = "Sequence")
data class SequenceEntity(
    @PrimaryKey @ColumnInfo(name = "_id")val _id: String,
    val courseId: String,
    val beaconId: String,
    val latitude: Double?,
    val longitude: Double?,
    val altitude: Double?,
    val mac_address: String?,
    val uuid: String?,
    val major: Int?,
    val minor: Int?,
    val display: Boolean?,
    val order: Int?,
    val purpose: String?,
    val checkpoint: Int?,
    val checkpointName: String?,
    val cutOffTime: Long?,
    val nextCPCutOffTime: Long?,
    val slopeAngleFromLastCP: Double?,
    val slopeAngleToNextCP: Double?,
    val slopeDistanceFromLastCP: Double?,
    val slopeDistanceToNextCP: Double?,
    val accumulatedDistanceStartToST: Double?,
    val remainingDistanceSTToFinish: Double?,
    val elevationRemainingGain: Double?,
    val elevationGainMade: Double?,
    val elevationGainLoss: Double?,
    val checkInNotification: String?
) {
    fun toSequenceModel(): SequenceModel {
        // Gson uses the property names here as JSON keys, such as "mac_address", and leaves null
        // fields out by default.
        val json = Gson().toJson(this)
        return SequenceModel(JSONObject(json))
    }
}
