/*
 * Room access for register rows: bulk and single inserts, a lookup by id, and targeted UPDATEs
 * that set a few columns without loading the row. Each update returns the number of rows changed,
 * so 0 means no register had that id.
 */
package com.braberia.trailme.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.braberia.trailme.data.database.entity.RegisterEntity
import java.util.Date

@Dao
interface RegisterDao {
    /**
     * The list insert runs in one transaction, so a failing element leaves none of the list
     * inserted.
     */
    @Transaction
    @Insert
    fun insertRegisters(registers: List<RegisterEntity>): Array<Long>

    @Insert
    fun insertRegister(register: RegisterEntity): Long

    /**
     * Null when no register has this id.
     */
    @Transaction
    @Query("SELECT * FROM register WHERE _id=:id LIMIT 1;")
    fun getRegister(id: String): RegisterEntity?

    @Transaction
    @Query("UPDATE register SET startTime =:startTime, cutOffTime=:cutOffTime WHERE _id=:registerId")
    fun startVR(registerId: String, startTime: Long, cutOffTime: Long): Int

    @Transaction
    @Query("UPDATE register SET racerStatus =:racerStatus WHERE _id=:registerId")
    fun updateRegisterStatus(registerId: String, racerStatus: String): Int

    @Transaction
    @Query("UPDATE register SET completionTime=:completionTime, racerStatus=:racerStatus WHERE _id=:registerId")
    fun updateCompletionTime(registerId: String, completionTime: Long, racerStatus: String):Int

    /**
     * Sets cutOffTime to the value passed as startTime, together with the completion time and the
     * status.
     */
    @Transaction
    @Query("UPDATE register SET completionTime=:completionTime, racerStatus=:racerStatus, cutOffTime =:startTime WHERE _id=:registerId")
    fun updateGiveUpCompletionTime(registerId: String, completionTime: Long, startTime: Long, racerStatus: String):Int

    @Transaction
    @Query("UPDATE register SET csvFileName =:csvFileName WHERE _id=:registerId")
    fun updateCSVName(registerId: String, csvFileName: String): Int

    @Transaction
    @Query("UPDATE register SET csvUploadCompleteTime =:csvUploadCompleteTime WHERE _id=:registerId")
    fun updateCSVUploadCompleteTime(registerId: String, csvUploadCompleteTime: Long): Int

    /**
     * Returns registers whose cut-off is set (above 0) and already past, with no CSV upload time
     * recorded yet. The default argument reads the clock on each call. For example, cutOffTime
     * 1000 with current 2000 qualifies, while cutOffTime 0 never does.
     */
    @Query("SELECT * FROM register WHERE  cutOffTime > 0 AND cutOffTime<:current AND csvUploadCompleteTime = '0'")
    fun getUploadCSV(current: Long = Date().time): List<RegisterEntity>
}
