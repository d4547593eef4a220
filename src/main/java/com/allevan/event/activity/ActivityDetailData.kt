package com.allevan.event.activity

import com.allevan.event.common.FavoritesEditing
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of the feature "Event.ActivityDetail" as content writes them ("activityId" comes from
 * the list's card). ActivityDetailFeature reads the fields by the letters the decompiled feature
 * uses, in the order of [ActivityDetailLayoutData]'s constructor.
 */
@Serializable
class ActivityDetailData(
    @SerialName("activityId") @JvmField val a: Long,
    /** The hearts of the slot rows (My Schedule). */
    @SerialName("myScheduleEditing") @JvmField val b: MyScheduleEditingInfo? = null,
    /** The pin beside the stage header, opening the stage's detail link. */
    @SerialName("stageDetailIcon") @JvmField val c: String? = null,
    /** The heart of the activity (My Activities). */
    @SerialName("favoritesEditing") @JvmField val d: FavoritesEditing? = null,
    /** The link a slot row opens, with "scheduleItemId" added. */
    @SerialName("scheduleItemLink") @JvmField val e: String? = null,
    @SerialName("analytics") @JvmField val f: Analytics,
) {
    @Serializable
    class Analytics(@JvmField val screenName: String)
}
