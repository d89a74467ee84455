/*
 * Room access for check-in rows, including the upload bookkeeping kept in two flags. Pending rows
 * have uploaded and uploading both 0, in-flight rows have uploading 1, and resetAllUploading
 * returns in-flight rows to pending. Queries returning LiveData re-run whenever the checkIn table
 * changes; the others return once, synchronously.
 */
package com.braberia.trailme.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.braberia.trailme.data.database.entity.CheckInEntity

@Dao
abstract class CheckInDao {

    /**
     * Returns the new row id; a duplicate primary key makes the default abort strategy throw.
     */
    @Insert
    abstract fun insertCheckIn(checkIn: CheckInEntity): Long

    @Update
    abstract fun updateCheckIn(checkIn: CheckInEntity)

    /**
     * Returns the course's check-ins newest first.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE courseId=:courseId ORDER BY detectedTimestamp DESC;")
    abstract fun getCourseCheckInsByOrdeer(courseId: String): LiveData<List<CheckInEntity>>

    @Transaction
    @Query("SELECT * FROM checkIn WHERE registerId=:registerId;")
    abstract fun getRegisterCheckIn(registerId: String): List<CheckInEntity>

    /**
     * Null when this register has no check-in.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE registerId=:registerId LIMIT 1;")
    abstract fun hasCheckIns(registerId: String): CheckInEntity?

    @Transaction
    @Query("DELETE FROM checkIn WHERE courseId=:courseId")
    abstract fun clearCourseCheckIn(courseId: String)

    /**
     * Returns rows oldest first and leaves out rows already marked uploading, so a second pass
     * does not pick them up again.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE uploaded = 0 AND uploading = 0 ORDER BY detectedTimestamp;")
    abstract fun getPendingUploadCheckInSync(): List<CheckInEntity>

    /**
     * Unlike the sync query, this one keeps rows whose upload is in progress, since it tests only
     * uploaded.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE uploaded = 0 AND registerId=:registerId ORDER BY detectedTimestamp;")
    abstract fun getPendingUploadRegisterAsync(registerId: String): LiveData<List<CheckInEntity>>

    /**
     * Returns uploads stuck in uploading to pending so the pending query picks them up again;
     * returns the number of rows changed.
     */
    @Transaction
    @Query("UPDATE checkIn SET uploading = 0 WHERE uploading = 1 AND uploaded = 0")
    abstract fun resetAllUploading(): Int

    /**
     * Emits the current uploading rows each time the checkIn table changes.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE uploaded = 0 AND uploading = 1 ORDER BY detectedTimestamp")
    abstract fun getUploadingCheckInLiveData(): LiveData<List<CheckInEntity>>

    /**
     * DISTINCT yields each beacon once even when the register has several check-ins at it; the
     * list is empty when there are none.
     */
    @Transaction
    @Query("SELECT DISTINCT beaconId FROM checkIn WHERE courseId=:courseId AND registerId=:registerId")
    abstract fun getCourseCheckInBeaconId(
        courseId: String,
        registerId: String
    ): List<String>

    /**
     * Deletes nothing, without error, when no row has that id.
     */
    @Transaction
    @Query("DELETE FROM checkIn WHERE checkInId=:checkInId")
    abstract fun deleteCheckIn(checkInId: String)
}
