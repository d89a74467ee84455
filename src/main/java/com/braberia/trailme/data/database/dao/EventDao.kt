/*
 * Room queries for event rows: LiveData reads for observers, a synchronous lookup, and
 * upsertEvent, which chooses insert or update by id.
 */
package com.braberia.trailme.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.braberia.trailme.data.database.entity.EventEntity

@Dao
interface EventDao {
    @Query("SELECT * FROM event ORDER BY name ASC")
    fun getEvents(): LiveData<List<EventEntity>>

    @Query("SELECT * FROM event WHERE event._id=:id")
    fun getEvent(id: String): LiveData<EventEntity>

    @Query("SELECT * FROM event WHERE event._id=:id")
    fun getEventSync(id: String): EventEntity?

    @Insert
    fun insertEvent(event: EventEntity): Long

    @Update
    fun updateEvent(event: EventEntity): Int

    /**
     * Wraps the lookup and the write in one transaction, so an existing id is updated rather than
     * inserted a second time.
     */
    @Transaction
    fun upsertEvent(event: EventEntity) {
        val eventEntity = getEventSync(event._id)
        if (eventEntity == null) {
            insertEvent(event)
        } else {
            updateEvent(event)
        }
    }
}
