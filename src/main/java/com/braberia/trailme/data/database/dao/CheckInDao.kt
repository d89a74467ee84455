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
     * Default conflict strategy is ABORT, so inserting an existing _id throws; returns the new row
     * id.
     */
    @Insert
    abstract fun insertCheckIn(checkIn: CheckInEntity): Long

    @Update
    abstract fun updateCheckIn(checkIn: CheckInEntity)

    /**
     * Newest first; the LiveData emits again whenever the checkIn table changes.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE courseId=:courseId ORDER BY timeStamp DESC;")
    abstract fun getCourseCheckInsByOrdeer(courseId: String): LiveData<List<CheckInEntity>>

    @Transaction
    @Query("SELECT * FROM checkIn WHERE registerId=:registerId;")
    abstract fun getRegisterCheckIn(registerId: String): List<CheckInEntity>

    /**
     * Null when this register has no check-in, or only PENDING ones.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE registerId=:registerId AND uploadStatus != 'PENDING' LIMIT 1;")
    abstract fun hasCheckIns(registerId: String): CheckInEntity?

    @Transaction
    @Query("DELETE FROM checkIn WHERE courseId=:courseId")
    abstract fun clearCourseCheckIn(courseId: String)

    @Transaction
    @Query("SELECT * FROM checkIn WHERE uploadStatus = 'PENDING';")
    abstract fun getPendingUploadCheckInSync(): List<CheckInEntity>

    @Transaction
    @Query("SELECT * FROM checkIn WHERE uploadStatus = 'PENDING';")
    abstract fun getPendingUploadRegisterAsync(registerId: String): LiveData<List<CheckInEntity>>

    /**
     * Returns uploads stuck in UPLOADING to PENDING so the pending query picks them up again;
     * returns the number of rows changed.
     */
    @Transaction
    @Query("UPDATE checkIn SET uploadStatus = 'PENDING' WHERE uploadStatus = 'UPLOADING'")
    abstract fun resetAllUploading(): Int

    /**
     * Emits the current UPLOADING rows each time the checkIn table changes.
     */
    @Transaction
    @Query("SELECT * FROM checkIn WHERE uploadStatus = 'UPLOADING'")
    abstract fun getUploadingCheckInLiveData(): LiveData<List<CheckInEntity>>

    @Transaction
    @Query("SELECT major,minor FROM checkIn WHERE registerId=:registerId")
    abstract fun getCourseCheckInBeaconId(
        courseId: String,
        registerId: String
    ): List<String>

    @Transaction
    @Query("DELETE FROM checkIn WHERE _id=:checkInId")
    abstract fun deleteCheckIn(checkInId: String)
}
