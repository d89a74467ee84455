/*
 * One elevation row per course and elevationType, as the composite key enforces; CourseWithDetail
 * collects a course's rows by courseId.
 */
package com.braberia.trailme.data.database.entity

import com.braberia.trailme.data.database.TableName
import androidx.room.Entity

@Entity(tableName = TableName.PREDICTIVEELEVATION, primaryKeys = ["courseId", "elevationType"])
data class PredictiveElevationEntity(
    val courseId: String,
    val elevationType: String,
    val upper: Double?,
    val lower: Double?,
    val icon: String?,
    val color: String?,
)
