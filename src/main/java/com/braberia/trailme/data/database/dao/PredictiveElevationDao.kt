/*
 * Inserts predictive elevation rows one at a time or as a list, returning the new row ids.
 */
package com.braberia.trailme.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import com.braberia.trailme.data.database.entity.PredictiveElevationEntity

@Dao
interface PredictiveElevationDao {

    @Insert
    fun insertPredictiveElevations(sequences: List<PredictiveElevationEntity>): Array<Long>

    @Insert
    fun insertPredictiveElevation(predictiveElevation: PredictiveElevationEntity): Long
}
