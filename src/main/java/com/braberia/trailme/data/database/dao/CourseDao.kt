/*
 * Room queries for course rows, where each read returns CourseWithDetail. The LiveData variants
 * re-emit on table changes, while the others return once, synchronously. upsertCourse combines a
 * lookup with an insert or an update.
 */
package com.braberia.trailme.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.braberia.trailme.data.database.entity.CourseEntity
import com.braberia.trailme.data.database.entity.CourseWithDetail

@Dao
interface CourseDao {
    /**
     * The LiveData value is null while no course has this id.
     */
    @Query("SELECT * FROM course WHERE course._id=:id;")
    fun getCourse(id: String): LiveData<CourseWithDetail>

    @Query("SELECT * FROM course WHERE course._id=:id;")
    fun getCourseSync(id: String): CourseWithDetail?

    @Query("SELECT * FROM course WHERE course.status='LIVE';")
    fun getLiveCourses(): LiveData<List<CourseWithDetail>>

    @Query("SELECT * FROM course WHERE course.status='UPCOMING';")
    fun getUpComingCourses(): LiveData<List<CourseWithDetail>>

    @Insert
    fun insertCourse(course: CourseEntity): Long

    @Update
    fun updateCourse(course: CourseEntity): Int

    /**
     * Returns every course of one event synchronously; the list is empty when there are none.
     */
    @Query("SELECT * FROM course WHERE course.eventId=:eventId")
    fun getCoursesByEventId(eventId: String): List<CourseWithDetail>

    /**
     * Runs the lookup and the write in one transaction, so no other write can add the same id
     * between them and make the insert fail.
     */
    @Transaction
    fun upsertCourse(course: CourseEntity) {
        val courseEntity = getCourseSync(course._id)
        if (courseEntity == null) {
            insertCourse(course)
        } else {
            updateCourse(course)
        }
    }
}
