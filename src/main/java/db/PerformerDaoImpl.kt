package db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.allevan.event.dao.PerformerEntity
import serialization.codec.SerializationUtils

/** PerformerDao on a Room database, written as Room generates it (lists as JSON text). */
class PerformerDaoImpl(private val db: RoomDatabase) : PerformerDao {

    private val insertionAdapter = object : EntityInsertionAdapter<PerformerEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `PerformerEntity` (`id`,`name`,`subtitle`,`description`,`order`,`photos`,`tags`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PerformerEntity) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.name)
            entity.subtitle?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
            entity.description?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            entity.order?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
            statement.bindString(6, SerializationUtils.encodeStringList(entity.photos))
            statement.bindString(7, SerializationUtils.encodeStringList(entity.tags))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): List<PerformerEntity> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM PerformerEntity ORDER BY `order` IS NULL, `order`, name", 0,
        )
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query)
        try {
            val items = ArrayList<PerformerEntity>(cursor.count)
            while (cursor.moveToNext()) {
                fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                val order = cursor.getColumnIndexOrThrow("order")
                items.add(
                    PerformerEntity(
                        id = text("id").orEmpty(),
                        name = text("name").orEmpty(),
                        subtitle = text("subtitle"),
                        description = text("description"),
                        order = if (cursor.isNull(order)) null else cursor.getInt(order),
                        photos = SerializationUtils.decodeStringList(text("photos")) as List<String>,
                        tags = SerializationUtils.decodeStringList(text("tags")) as List<String>,
                    ),
                )
            }
            return items
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insertAll(performers: List<PerformerEntity>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(performers)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
