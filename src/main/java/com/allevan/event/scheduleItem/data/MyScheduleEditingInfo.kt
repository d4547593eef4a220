package com.allevan.event.scheduleItem.data

import com.allevan.event.common.FavoritesEditing
import kotlinx.serialization.Serializable

/**
 * The My Schedule toggle's icons as content writes them ("myScheduleEditing"): the icon and its
 * accessibility label for adding an item and for removing it.
 */
@Serializable
data class MyScheduleEditingInfo(
    @JvmField val add: FavoritesEditing.Icon? = null,
    @JvmField val remove: FavoritesEditing.Icon? = null,
)
