/*
 * Declares the Room database: its entity list, its schema version, its migrations and one shared
 * instance. Callers go through getInstance, which builds the database once under a lock. They then
 * ask it for a DAO, and every DAO reads and writes the same database file. Room runs the
 * migrations in version order when it opens a file stored at an older version.
 */
package com.braberia.trailme.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.braberia.trailme.data.database.dao.CheckInDao
import com.braberia.trailme.data.database.dao.CourseDao
import com.braberia.trailme.data.database.dao.EventDao
import com.braberia.trailme.data.database.dao.FormattedGenderAgeGroupDao
import com.braberia.trailme.data.database.dao.PredictiveElevationDao
import com.braberia.trailme.data.database.dao.RegisterDao
import com.braberia.trailme.data.database.dao.SequenceDao
import com.braberia.trailme.data.database.entity.CheckInEntity
import com.braberia.trailme.data.database.entity.CheckpointEntity
import com.braberia.trailme.data.database.entity.CourseEntity
import com.braberia.trailme.data.database.entity.EventEntity
import com.braberia.trailme.data.database.entity.FormattedGenderAgeGroupEntity
import com.braberia.trailme.data.database.entity.PredictiveElevationEntity
import com.braberia.trailme.data.database.entity.RegisterEntity
import com.braberia.trailme.data.database.entity.SequenceEntity

/**
 * Room creates tables for these eight entities. It compares currentDBVersion (19) with the version
 * stored in the file to decide whether a migration is needed.
 */
@Database(
    entities = [CourseEntity::class, CheckpointEntity::class, CheckInEntity::class, SequenceEntity::class, RegisterEntity::class, PredictiveElevationEntity::class, EventEntity::class, FormattedGenderAgeGroupEntity::class],
    version = currentDBVersion
)
abstract class TrailMeDatabase : RoomDatabase() {
    companion object {
        /**
         * Adds columns to course and sequence. SQLite rejects an added NOT NULL column that has no
         * default, so each column carries one, and existing rows take it (for example, checkpoint
         * becomes -1).
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE '${TableName.COURSE}' ADD COLUMN 'description' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE '${TableName.SEQUENCE}' ADD COLUMN 'checkpoint' INT NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE '${TableName.COURSE}' ADD COLUMN 'registrationStartTime' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE '${TableName.COURSE}' ADD COLUMN 'registrationEndTime' INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Creates event first and adds five sequence columns. It then drops course and recreates
         * it with an eventId foreign key, so every course row present before this step is gone
         * afterwards.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE '${TableName.EVENT}' ('_id' TEXT NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL DEFAULT '')")
                database.execSQL("ALTER TABLE '${TableName.SEQUENCE}' ADD COLUMN 'purpose' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE '${TableName.SEQUENCE}' ADD COLUMN 'nextCPCutOffTime' INT NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE '${TableName.SEQUENCE}' ADD COLUMN 'elevationRemainingGain' DOUBLE NOT NULL DEFAULT 0.0")
                database.execSQL("ALTER TABLE '${TableName.SEQUENCE}' ADD COLUMN 'elevationGainMade' DOUBLE NOT NULL DEFAULT 0.0")
                database.execSQL("ALTER TABLE '${TableName.SEQUENCE}' ADD COLUMN 'elevationGainLoss' DOUBLE NOT NULL DEFAULT 0.0")
                // IF EXISTS keeps the drop from failing when there is no course table.
                database.execSQL("DROP TABLE IF EXISTS ${TableName.COURSE}")
                // The new course table declares ON DELETE CASCADE on eventId, so deleting an event
                // row also deletes its courses whenever foreign keys are enforced.
                database.execSQL("CREATE TABLE IF NOT EXISTS '${TableName.COURSE}' ('_id' TEXT NOT NULL PRIMARY KEY, 'eventId' TEXT NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'distance' DOUBLE NOT NULL, 'status' TEXT NOT NULL, 'location' TEXT NOT NULL, 'mapboxUrl' TEXT NOT NULL, 'mapboxAccessToken' TEXT NOT NULL, 'mapCenterLatitude' DOUBLE NOT NULL, 'mapCenterLongitude' DOUBLE NOT NULL, 'mapZoomLevel' DOUBLE NOT NULL, 'registrationStartTime' INT NOT NULL, 'registrationEndTime' INT NOT NULL, 'startTime' INT NOT NULL, 'endTime' INT NOT NULL, 'preStartTime' INT NOT NULL, 'cutOffTime' INT NOT NULL, 'coursePicture' TEXT NOT NULL, FOREIGN KEY('eventId') REFERENCES '${TableName.EVENT}'('_id') ON UPDATE NO ACTION ON DELETE CASCADE)")
            }
        }

        /**
         * Adds uuid, major and minor to checkpoint; existing rows get an empty string and zeros.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE '${TableName.CHECKPOINT}' ADD COLUMN 'uuid' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE '${TableName.CHECKPOINT}' ADD COLUMN 'major' INT NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE '${TableName.CHECKPOINT}' ADD COLUMN 'minor' INT NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE '${TableName.CHECKPOINT}' ADD COLUMN 'uuid' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE '${TableName.CHECKPOINT}' ADD COLUMN 'major' INT NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE '${TableName.CHECKPOINT}' ADD COLUMN 'minor' INT NOT NULL DEFAULT 0")
            }
        }

        @Volatile
        private var instance: TrailMeDatabase? = null

        /**
         * Uses double-checked locking. The outer null check skips the lock once the database is
         * built. The inner check inside synchronized stops two threads that both saw null from
         * building two databases. The file is named after the class simple name.
         */
        fun getInstance(context: Context): TrailMeDatabase? {
            if (instance == null) {
                synchronized(TrailMeDatabase::class) {
                    if (instance == null) instance = Room.databaseBuilder(
                        context,
                        TrailMeDatabase::class.java,
                        TrailMeDatabase::class.java.simpleName
                    )
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }

        /**
         * Only clears the cached reference; the next getInstance call builds a new database
         * object.
         */
        fun destroyInstance() {
            instance = null
        }
    }

    /**
     * Room generates these accessors, and each one returns a DAO bound to this database.
     */
    abstract fun courseDao(): CourseDao
    abstract fun sequenceDao(): SequenceDao
    abstract fun registerDao(): RegisterDao
    abstract fun checkInDao(): CheckInDao
    abstract fun predictiveElevationDao(): PredictiveElevationDao
    abstract fun eventDao(): EventDao
    abstract fun formattedGenderAgeGroupDao(): FormattedGenderAgeGroupDao
}
