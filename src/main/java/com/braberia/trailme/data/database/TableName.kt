/*
 * String constants for SQLite table names; the migrations build their SQL from them, while the DAO
 * queries spell the same names inline.
 */
package com.braberia.trailme.data.database

object TableName {
    const val COURSE = "course"
    const val SEQUENCE = "sequence"
    const val CHECKPOINT = "checkpoint"
    const val CHECKIN = "checkIn"
    const val REGISTER = "register"
    const val PREDICTIVEELEVATION = "predictiveElevation"
    const val EVENT = "event"
    const val FORMATTEDGENDERAGEGROUP = "formattedGenderAgeGroupEntity"
}
