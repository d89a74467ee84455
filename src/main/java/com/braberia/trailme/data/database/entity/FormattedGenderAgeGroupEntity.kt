/*
 * Holds one group row for a course; the composite key allows each slug only once per course.
 */
package com.braberia.trailme.data.database.entity

import androidx.room.Entity

@Entity(primaryKeys = ["courseId", "slug"])
data class FormattedGenderAgeGroupEntity(
    val courseId:String,
    val slug: String,
    val name: String?,
    val gender: String?,
    val type: String?,
    val min: Int?,
    val max: Int?,
)
