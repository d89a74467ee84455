/*
 * Describes one course of an event as a Room table row keyed by its string _id. Apart from _id and
 * eventId, every column is nullable, so readers must handle any of them being absent.
 */
package com.braberia.trailme.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braberia.trailme.data.database.TableName
@Entity(tableName = TableName.COURSE)
data class CourseEntity(
    @PrimaryKey val _id: String,
    val eventId: String,
    val name: String?,
    val description: String?,
    val distance: Double?,
    val status: String?,
    val type: String?,
    val location: String?,
    val mapboxUrl: String?,
    val mapCenterLatitude: Double?,
    val mapCenterLongitude: Double?,
    val mapZoomLevel: Double?,
    val registrationStartTime: Long?,
    val registrationEndTime: Long?,
    val startTime: Long?,
    val endTime: Long?,
    val preStartTime: Long?,
    val cutOffTime: Long?,
    val coursePicture: String?,
    val isVirtualRace: Boolean?,
    val avgPace: String?,
    val totalRegisterCount: Int?,
    val latestRegisterId: String?,
)
