/*
 * Stores and loads ContentActivityEntity rows in a Room database, with photos and tags kept as
 * JSON text through SerializationUtils. Writes go through a prepared insert whose placeholders are
 * bound by position. Reads run a query, map every cursor row to an entity and then close the
 * cursor. getById and findByQuery share that read path, and both reads and insertAll first assert
 * that they are not inside a suspending transaction.
 */
package qa

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.allevan.event.dao.ContentActivityEntity
import serialization.codec.SerializationUtils

/** ContentActivityDao on a Room database, written as Room generates it (lists as JSON text). */
class ContentActivityDaoImpl(private val db: RoomDatabase) : ContentActivityDao {

    private val insertionAdapter = object : EntityInsertionAdapter<ContentActivityEntity>(db) {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `ContentActivityEntity` (`id`,`name`,`subtitle`,`description`,`photos`,`tags`,`activityOrder`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ContentActivityEntity) {
            // Bind positions 1 to 7 follow the column list of the insert, and nullable fields bind
            // SQL NULL when absent.
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            entity.subtitle?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
            entity.description?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            statement.bindString(5, SerializationUtils.encodeStringList(entity.photos))
            statement.bindString(6, SerializationUtils.encodeStringList(entity.tags))
            entity.activityOrder?.let { statement.bindLong(7, it.toLong()) } ?: statement.bindNull(7)
        }
    }

    override fun getById(id: Long): ContentActivityEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ContentActivityEntity WHERE id = ?", 1)
        query.bindLong(1, id)
        return try {
            read(query).firstOrNull()
        } finally {
            // The pooled query is released even when reading throws.
            query.release()
        }
    }

    override fun findByQuery(query: SupportSQLiteQuery): List<ContentActivityEntity> = read(query)

    override fun insertAll(activities: List<ContentActivityEntity>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the whole list back.
        try {
            insertionAdapter.insert(activities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun read(query: SupportSQLiteQuery): List<ContentActivityEntity> {
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query)
        try {
            val items = ArrayList<ContentActivityEntity>(cursor.count)
            while (cursor.moveToNext()) items.add(cursor.toEntity())
            return items
        } finally {
            cursor.close()
        }
    }

    private fun Cursor.toEntity(): ContentActivityEntity {
        // Columns are looked up by name and a missing one throws, so a query given to findByQuery
        // must select every entity column.
        fun text(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        val order = getColumnIndexOrThrow("activityOrder")
        // A NULL name becomes an empty string, while a NULL activityOrder, checked with isNull,
        // stays null rather than being read as an int.
        return ContentActivityEntity(
            id = getLong(getColumnIndexOrThrow("id")),
            name = text("name").orEmpty(),
            subtitle = text("subtitle"),
            description = text("description"),
            photos = stringList(text("photos")),
            tags = stringList(text("tags")),
            activityOrder = if (isNull(order)) null else getInt(order),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun stringList(json: String?) = SerializationUtils.decodeStringList(json) as List<String>
}
