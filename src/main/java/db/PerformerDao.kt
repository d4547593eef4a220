package db

import com.allevan.event.dao.PerformerEntity

/** Reads and writes PerformerEntity rows. */
interface PerformerDao {
    /** Every performer, by order (rows without one last), then name. */
    fun getAll(): List<PerformerEntity>

    fun insertAll(performers: List<PerformerEntity>)
}
