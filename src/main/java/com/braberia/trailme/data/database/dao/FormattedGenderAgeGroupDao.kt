/*
 * Only inserts. The list insert returns one row id per element, in list order, and a duplicate key
 * makes the insert throw.
 */
package com.braberia.trailme.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import com.braberia.trailme.data.database.entity.FormattedGenderAgeGroupEntity

@Dao
interface FormattedGenderAgeGroupDao {
    @Insert
    fun insertFormattedGenderAgeGroup(formattedGenderAgeGroup: FormattedGenderAgeGroupEntity): Long

    @Insert
    fun insertFormattedGenderAgeGroups(formattedGenderAgeGroup: List<FormattedGenderAgeGroupEntity>): Array<Long>
}
