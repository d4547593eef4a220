/*
 * Writes tag rows through Room. insertAll runs the prepared INSERT OR REPLACE once per tag inside
 * one transaction, so the batch is stored whole or not at all.
 */
package app.stage2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.allevan.event.dao.TagsEntity

/** TagDao on a Room database, written as Room generates it. */
class TagDaoImpl(private val db: RoomDatabase) : TagDao {

    private val insertionAdapter = object : EntityInsertionAdapter<TagsEntity>(db) {
        // A row that conflicts on a unique key is replaced rather than failing the whole batch.
        override fun createQuery() = "INSERT OR REPLACE INTO `TagsEntity` (`name`) VALUES (?)"

        override fun bind(statement: SupportSQLiteStatement, entity: TagsEntity) {
            statement.bindString(1, entity.name)
        }
    }

    override fun insertAll(tags: List<TagsEntity>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(tags)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
