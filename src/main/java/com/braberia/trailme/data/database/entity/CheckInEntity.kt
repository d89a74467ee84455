/*
 * Stores one beacon check-in on a course as a Room row and turns it into a CheckInModel built from
 * JSON. When omitted, the key and detection time fill themselves in. The uploaded and uploading
 * flags are mutable so the row can change state.
 */
package com.braberia.trailme.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braberia.trailme.data.database.TableName
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import java.util.Date
import java.util.UUID
import org.json.JSONObject

@Entity(tableName = TableName.CHECKIN)
data class CheckInEntity(
    @PrimaryKey val checkInId: String = UUID.randomUUID().toString(),
    val courseId: String,
    val beaconId: String,
    val sequence: String,
    val detectedTimestamp: Long = Date().time,
    val registerId: String,
    var uploaded: Boolean = false,
    var uploading: Boolean = false,
) {
    fun toCheckInMode(): CheckInModel {
        val data = JSONObject()
        // With no logged-in user the value is null, and org.json's put then drops the userId key.
        data.put("userId", Repository.loggedInUser?._id)
        data.put("beaconId", this.beaconId)
        data.put("sequenceId", this.sequence)
        data.put("registerId", this.registerId)
        data.put("createdAt", DateTimeFormatHelper.longToISODateTimeString(this.detectedTimestamp))
        // Both createdAt and checkInTime come from the one detection timestamp.
        data.put("checkInTime", DateTimeFormatHelper.longToISODateTimeString(this.detectedTimestamp))
        return CheckInModel(data)
    }
}
