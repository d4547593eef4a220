package qa

import androidx.sqlite.db.SupportSQLiteQuery
import com.allevan.event.dao.ContentActivityEntity

/** Reads and writes ContentActivityEntity rows. */
interface ContentActivityDao {
    /** The row with [id], or null. */
    fun getById(id: Long): ContentActivityEntity?

    /** Runs [query], a SELECT over ContentActivityEntity. */
    fun findByQuery(query: SupportSQLiteQuery): List<ContentActivityEntity>

    fun insertAll(activities: List<ContentActivityEntity>)
}
