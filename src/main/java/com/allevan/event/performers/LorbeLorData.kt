package com.allevan.event.performers

import com.allevan.event.common.FavoritesEditing
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.color.DefaultColors
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of the feature "Event.LorbeLor" (a performer's detail) as content writes them
 * ("performerId" comes from the list's row). LorbeLorFeature reads the fields by the names the
 * decompiled feature uses, in the order of [LorbeLorLayoutData]'s constructor.
 */
@Serializable
class LorbeLorData(
    /** The pin beside the stage header, opening the stage's detail link. */
    @SerialName("stageDetailIcon") @JvmField val imageUrl: String? = null,
    @SerialName("performerId") @JvmField val id: String,
    @SerialName("analytics") @JvmField val name: Analytics,
    /** The hearts of the slot rows (My Schedule). */
    @SerialName("myScheduleEditing") @JvmField val genre: MyScheduleEditingInfo? = null,
    /** The heart of the performer (My Performers). */
    @SerialName("favoritesEditing") @JvmField val tags: FavoritesEditing? = null,
    /** The link a slot row opens, with "scheduleItemId" added. */
    @SerialName("scheduleItemLink") @JvmField val description: String? = null,
    @SerialName("statusBar") @JvmField val reduceDescription: DefaultColors.StatusBar? = null,
) {
    @Serializable
    class Analytics(@JvmField val screenName: String)
}
