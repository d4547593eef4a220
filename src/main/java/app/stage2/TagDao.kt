package app.stage2

import com.allevan.event.dao.TagsEntity

/** Reads and writes TagsEntity rows. */
interface TagDao {
    fun insertAll(tags: List<TagsEntity>)
}
