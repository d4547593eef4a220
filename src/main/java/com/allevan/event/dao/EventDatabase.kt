package com.allevan.event.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.stage2.StageEntity
import app.timeslot.TimeSlotEntity
import java.io.File
import db.PerformerDao
import app.stage2.TagDao
import db.ScheduleItemDao
import kotlinx.coroutines.flow.MutableStateFlow
import app.stage2.StageDao
import qa.ContentActivityDao
import vb.MetadataDao

/**
 * Room applies migrations step by step, so a version 4 database runs 4→5, 5→6 and 6→7 in that
 * order on open.
 */
@Database(
    entities = [
        /*
            A list with all entities contained in this database. The Room annotation processor
            creates a database structure based on this parameter.
        */
        ContentActivityEntity::class,
        ScheduleItemEntity::class,
        MetadataEntity::class,
        TagsEntity::class,
        StageEntity::class,
        ScheduleConfigurationEntity::class,
        PerformerEntity::class,
        TimeSlotEntity::class,
    ],
    /*
        The version of the database, which needs to be increased on each database schema change.
        A change consists in any product code update that changes the structure of the stored data.
     */
    version = 7,
    /*
        Export the database schema so that the consistency of the database schemas can be checked
        after each update. A json file is exported for each database version to the configured
        schema location.
    */
    exportSchema = true,
)
@Suppress("TooManyFunctions")
abstract class EventDatabase : RoomDatabase() {
    abstract fun contentActivityDao(): ContentActivityDao
    abstract fun scheduleItemDao(): ScheduleItemDao
    abstract fun metadataDao(): MetadataDao
    abstract fun tagDao(): TagDao
    abstract fun stageDao(): StageDao
    abstract fun performerDao(): PerformerDao

    companion object {
        /*
            Non-destructive migrations can be implemented in two different ways. Use `Migration`
            classes for complex situations where you need to make significant changes to the
            structure of the database. Use autoMigrations for simple situations like adding new
            columns, tables or for database schema renaming.
         */

        internal val stateFlow = MutableStateFlow<File?>(null)

        @Suppress("MayBeConst")
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite rejects adding a NOT NULL column without a default. The '[]' default
                // gives every existing row an empty tag list.
                database.execSQL("ALTER TABLE ContentActivityEntity ADD COLUMN tags TEXT NOT NULL DEFAULT '[]'")
                database.execSQL("ALTER TABLE ScheduleItemEntity ADD COLUMN tags TEXT NOT NULL DEFAULT '[]'")
                database.execSQL("ALTER TABLE StageEntity ADD COLUMN tags TEXT NOT NULL DEFAULT '[]'")
            }
        }

        @Suppress("MayBeConst")
        val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable, so existing stages read it as null.
                database.execSQL("ALTER TABLE StageEntity ADD COLUMN stageDetailLink TEXT")
            }
        }

        @Suppress("MayBeConst")
        val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get null here, so consumers must handle a missing order.
                database.execSQL("ALTER TABLE ContentActivityEntity ADD COLUMN activityOrder INTEGER")
            }
        }

        @Suppress("MayBeConst")
        val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE StageEntity ADD COLUMN stageOrder INTEGER")
            }
        }

        @Suppress("MayBeConst")
        val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // `order` is quoted because ORDER is an SQL keyword. Room checks this table
                // against PerformerEntity when the database opens, so column names, types,
                // nullability and the primary key must match exactly, or opening fails.
                database.execSQL(
                    "CREATE TABLE `PerformerEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `order` INTEGER, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )
                // Existing schedule items start with no performers linked.
                database.execSQL("ALTER TABLE ScheduleItemEntity ADD COLUMN performerIds TEXT NOT NULL DEFAULT '[]'")
            }
        }
    }
}
