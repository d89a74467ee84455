/*
 * Room access for a course's sequence rows: list and single inserts, and an observed list in
 * order.
 */
package com.braberia.trailme.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.braberia.trailme.data.database.entity.SequenceEntity

@Dao
interface SequenceDao {
    @Insert
    fun insertSequences(sequences: List<SequenceEntity>): Array<Long>

    @Insert
    fun insertSequence(sequence: SequenceEntity): Long

    /**
     * order is quoted because it is an SQL keyword; rows come lowest order first.
     */
    @Transaction
    @Query("SELECT * FROM sequence WHERE courseId=:courseId ORDER BY \"order\" ASC;")
    fun listSequences(courseId: String): LiveData<List<SequenceEntity>>
}
