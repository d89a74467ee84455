/*
 * Stores one registration row in a Room table and rebuilds a JSON object from it, nesting the user
 * fields under "user"; courseId and the CSV and completion fields stay local and are never
 * serialized.
 */
package com.braberia.trailme.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braberia.trailme.data.database.TableName
import org.json.JSONObject

@Entity(tableName = TableName.REGISTER)
data class RegisterEntity (
    @PrimaryKey val _id: String,

    val userId: String,

    val courseId: String,

    val genderAgeGroup: String?,

    val startTime: Long?,

    val cutOffTime: Long?,

    val racerStatus: String?,

    val bibNumber: String?,

    val nickname: String?,

    val profilePicture: String?,

    val csvFileName: String? = null,

    val csvUploadCompleteTime: Long? = null,

    val completionTime: Long? = null
) {
    fun toJSON(): JSONObject {
        // In org.json, putting a null value removes the key, so a missing nickname, picture or
        // other field gives no entry rather than JSON null.
        val user = JSONObject()
        user.put("_id", userId)
        user.put("nickname", nickname)
        user.put("profilePicture", profilePicture)

        val json = JSONObject()
        json.put("_id", _id)
        json.put("genderAgeGroup", genderAgeGroup)
        json.put("bibNumber", bibNumber)
        json.put("user", user)
        json.put("startTime", startTime)
        json.put("cutOffTime", cutOffTime)
        json.put("racerStatus", racerStatus)
        return json
    }
}
