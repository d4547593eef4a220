/*
 * Builds the event database's SQLite schema in code from one table list, and hands Room the open
 * helper, invalidation tracker and DAOs. TABLES is the single source for the whole class:
 * createAllTables runs each table's CREATE statement, onValidateSchema compares each table's
 * expected TableInfo with the file, the tracker watches every table name, and clearAllTables
 * empties every table. IDENTITY_HASH is an MD5 of the joined CREATE statements, so any column
 * change alters the hash Room stores and checks on open.
 */
package com.allevan.event.dao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.stage2.StageDao
import app.stage2.StageDaoImpl
import app.stage2.TagDao
import app.stage2.TagDaoImpl
import db.PerformerDao
import db.PerformerDaoImpl
import db.ScheduleItemDao
import db.ScheduleItemDaoImpl
import qa.ContentActivityDao
import qa.ContentActivityDaoImpl
import vb.MetadataDao
import vb.MetadataDaoImpl
import java.security.MessageDigest

/**
 * The EventDatabase implementation that Room's builder loads by name (EventDatabase_Impl), written as
 * Room's annotation processor writes it: the version 7 schema of the @Database entities (one table per
 * entity, lists as JSON text), the schema check on open, and the DAOs, whose implementations are the
 * project's *DaoImpl classes.
 */
class EventDatabase_Impl : EventDatabase() {

    /** One table: its columns (name, SQL type, NOT NULL) and its primary key column. */
    private class Table(val name: String, val primaryKey: String, vararg val columns: Triple<String, String, Boolean>) {
        /**
         * Wraps the joined columns in the CREATE prefix and the PRIMARY KEY suffix. For
         * MetadataEntity this gives CREATE TABLE IF NOT EXISTS `MetadataEntity` (`key` TEXT NOT
         * NULL, `value` TEXT, PRIMARY KEY(`key`)). The text is rebuilt on each read.
         */
        val createSql: String
            get() = columns.joinToString(
                ", ",
                "CREATE TABLE IF NOT EXISTS `$name` (",
                ", PRIMARY KEY(`$primaryKey`))",
            ) { (column, type, notNull) -> "`$column` $type" + if (notNull) " NOT NULL" else "" }

        /**
         * Gives the shape Room expects for this table. Each column has primary key position 1 if
         * it is the key and 0 otherwise, with no default value, foreign keys or indices.
         * onValidateSchema compares this by equality with what is read from the file.
         */
        val info: TableInfo
            get() = TableInfo(
                name,
                columns.associate { (column, type, notNull) ->
                    column to TableInfo.Column(column, type, notNull, if (column == primaryKey) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
                },
                emptySet(),
                emptySet(),
            )
    }

    /**
     * Each DAO is built on first request and then reused.
     */
    private val contentActivityDao by lazy { ContentActivityDaoImpl(this) }
    private val scheduleItemDao by lazy { ScheduleItemDaoImpl(this) }
    /**
     * MetadataDaoImpl takes the schedule item DAO, so the first call to metadataDao also creates
     * scheduleItemDao.
     */
    private val metadataDao by lazy { MetadataDaoImpl(this, scheduleItemDao) }
    private val tagDao by lazy { TagDaoImpl(this) }
    private val stageDao by lazy { StageDaoImpl(this) }
    private val performerDao by lazy { PerformerDaoImpl(this) }

    /**
     * Wraps the delegate in a RoomOpenHelper that checks the stored identity hash against
     * IDENTITY_HASH, passed as both the current and the legacy hash. It then asks the configured
     * factory for the platform helper under the database's name.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Creates the tables first, then Room's master table with IDENTITY_HASH in it, so
                // later opens can tell whether the file matches this schema.
                TABLES.forEach { db.execSQL(it.createSql) }
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only the tables in TABLES are dropped; Room's master table is not among them.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.name}`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the opened database on the RoomDatabase field before the invalidation
                // tracker is set up on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            // Stops at the first table whose stored shape differs and returns a failed result
            // naming that table with both shapes. The result is valid only when every table
            // matches.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                for (table in TABLES) {
                    val expected = table.info
                    val found = TableInfo.read(db, table.name)
                    if (expected != found) {
                        return RoomOpenHelper.ValidationResult(false, "${table.name}.\n Expected:\n$expected\n Found:\n$found")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Tracks every table by name, with empty shadow-table and view maps, so writes to any table
     * reach observers.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES.map { it.name }.toTypedArray())

    /**
     * Must run off the main thread. Rows of every table are deleted in one transaction. The
     * finally block always ends the transaction, forces a full WAL checkpoint, and vacuums only
     * when no transaction is still open, because SQLite refuses VACUUM inside one.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `${it.name}`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * List columns are declared directly as TEXT, so Room is given no required converters,
     * auto-migrations or specs.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = emptyMap()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    override fun contentActivityDao(): ContentActivityDao = contentActivityDao

    override fun scheduleItemDao(): ScheduleItemDao = scheduleItemDao

    override fun metadataDao(): MetadataDao = metadataDao

    override fun tagDao(): TagDao = tagDao

    override fun stageDao(): StageDao = stageDao

    override fun performerDao(): PerformerDao = performerDao

    private companion object {
        /**
         * The schema version handed to the open helper's delegate.
         */
        const val VERSION = 7
        private const val INTEGER = "INTEGER"
        private const val TEXT = "TEXT"

        private fun column(name: String, type: String, notNull: Boolean) = Triple(name, type, notNull)

        /**
         * Changing, adding or reordering any table or column here changes the CREATE text and so
         * IDENTITY_HASH. PerformerEntity's id is TEXT, while the other numeric ids are INTEGER.
         */
        val TABLES = listOf(
            Table(
                "ContentActivityEntity", "id",
                column("id", INTEGER, true), column("name", TEXT, true), column("subtitle", TEXT, false),
                column("description", TEXT, false), column("photos", TEXT, true), column("tags", TEXT, true),
                column("activityOrder", INTEGER, false),
            ),
            Table(
                "ScheduleItemEntity", "id",
                column("id", INTEGER, true), column("activityId", INTEGER, true), column("stageId", INTEGER, false),
                column("name", TEXT, true), column("subtitle", TEXT, false), column("description", TEXT, false),
                column("photos", TEXT, true), column("tags", TEXT, true), column("performerIds", TEXT, true),
            ),
            Table("MetadataEntity", "key", column("key", TEXT, true), column("value", TEXT, false)),
            Table("TagsEntity", "name", column("name", TEXT, true)),
            Table(
                "StageEntity", "id",
                column("id", INTEGER, true), column("name", TEXT, true), column("subtitle", TEXT, false),
                column("photos", TEXT, true), column("tags", TEXT, true), column("stageDetailLink", TEXT, false),
                column("stageOrder", INTEGER, false),
            ),
            Table("ScheduleConfigurationEntity", "id", column("id", INTEGER, true), column("configuration", TEXT, true)),
            Table(
                "PerformerEntity", "id",
                column("id", TEXT, true), column("name", TEXT, true), column("subtitle", TEXT, false),
                column("description", TEXT, false), column("order", INTEGER, false), column("photos", TEXT, true),
                column("tags", TEXT, true),
            ),
            Table(
                "TimeSlotEntity", "id",
                column("id", INTEGER, true), column("scheduleItemId", INTEGER, true), column("dayOfEvent", TEXT, true),
                column("startDate", TEXT, false), column("endDate", TEXT, false),
            ),
        )

        /** Room's identity hash: it changes whenever the schema does. */
        val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
            .digest(TABLES.joinToString("\n") { it.createSql }.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
