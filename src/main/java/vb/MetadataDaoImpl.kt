/*
 * Reads forward to the join queries unchanged, and writes go in one transaction, so a batch is
 * stored whole or not at all.
 */
package vb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.allevan.event.dao.ScheduleItemEntity
import db.ScheduleItemDao
import db.ScheduleItemRecord
import serialization.codec.SerializationUtils

/** MetadataDao on a Room database: the joins run through [joins] (ScheduleItemDaoImpl), the writes here. */
@Suppress("UNCHECKED_CAST")
class MetadataDaoImpl(private val db: RoomDatabase, private val joins: ScheduleItemDao) : MetadataDao {

    /**
     * OR REPLACE makes a row with an existing id overwrite the stored one instead of failing the
     * batch.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<ScheduleItemEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `ScheduleItemEntity` (`id`,`activityId`,`stageId`,`name`,`subtitle`,`description`,`photos`,`tags`,`performerIds`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Parameter indices 1 to 9 follow the column order of the INSERT; the three list fields
        // are stored as encoded text.
        override fun bind(statement: SupportSQLiteStatement, entity: ScheduleItemEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.activityId)
            // bindLong returns Unit, which is never null, so bindNull runs only when the field
            // itself is null.
            entity.stageId?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
            statement.bindString(4, entity.name)
            entity.subtitle?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
            entity.description?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            statement.bindString(7, SerializationUtils.encodeStringList(entity.photos))
            statement.bindString(8, SerializationUtils.encodeStringList(entity.tags))
            statement.bindString(9, SerializationUtils.encodeStringList(entity.performerIds))
        }
    }

    /**
     * The cast is unchecked: a list of another element type fails only when its elements are read
     * as ScheduleItemRecord.
     */
    override fun findByActivityId(activityId: Long) =
        joins.findByActivityId(activityId) as List<ScheduleItemRecord>

    override fun findByPerformerName(pattern: String) =
        joins.findByPerformerIds(pattern) as List<ScheduleItemRecord>

    override fun findByScheduleItemIds(scheduleItemIds: List<Long>) =
        joins.findByScheduleIds(scheduleItemIds) as List<ScheduleItemRecord>

    override fun findByTags(query: SupportSQLiteQuery) =
        joins.findByQuery(query) as List<ScheduleItemRecord>

    /**
     * Room's assertNotSuspendingTransaction guards this blocking write against running inside a
     * suspending transaction.
     */
    override fun insertAll(items: List<ScheduleItemEntity>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(items)
            db.setTransactionSuccessful()
        } finally {
            // Runs in finally, so an exception thrown by insert skips setTransactionSuccessful and
            // the whole batch rolls back.
            db.endTransaction()
        }
    }
}
