package com.braberia.trailme.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braberia.trailme.data.database.TableName

/**
 * A checkpoint beacon, known by its iBeacon uuid, major and minor.
 */
@Entity(tableName = TableName.CHECKPOINT)
data class CheckpointEntity(
    @PrimaryKey val _id: String,
    val uuid: String = "",
    val major: Int = 0,
    val minor: Int = 0,
)
