package com.allevan.event.scheduleItem.ui.scheduledetail

import serialization.codec.Codec
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Property names are the keys. myScheduleEditingInfo has no default, so unlike in
 * ScheduleItemDetailData it must be present, even if it is null.
 */
@Serializable
data class ScheduleItemDetailLayoutData(
    val scheduleItemId: Long,
    val myScheduleEditingInfo: MyScheduleEditingInfo?,
    val stageDetailIcon: String,
    val analytics: ScheduleItemDetailData.Analytics,
    val redirectionHash: RedirectionHash
) : Codec<ScheduleItemDetailLayoutData> {

    override fun serializer(): KSerializer<ScheduleItemDetailLayoutData> = ScheduleItemDetailLayoutData.serializer()

    /** Whether the item view leaves out the day (off unless the layout data says so). */
    var isDateHidden: Boolean = false

    /** Whether the item view leaves out the stage (off unless the layout data says so). */
    var isVenueHidden: Boolean = false
}
