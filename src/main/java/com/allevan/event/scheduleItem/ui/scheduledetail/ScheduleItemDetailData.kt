/*
 * Holds the serializable arguments for a schedule item's detail screen, with each field's serial
 * name fixed by @SerialName. The editing info defaults to null, so it can be absent when decoding.
 * serializer() gives the Codec the generated serializer.
 */
package com.allevan.event.scheduleItem.ui.scheduledetail

import serialization.codec.Codec
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleItemDetailData(
    @SerialName("scheduleItemId") @JvmField val scheduleItemId: Long,
    @SerialName("myScheduleEditing") @JvmField val myScheduleEditingInfo: MyScheduleEditingInfo? = null,
    @SerialName("stageDetailIcon") @JvmField val stageDetailIcon: String,
    @SerialName("analytics") @JvmField val analytics: Analytics
): Codec<ScheduleItemDetailData> {

    override fun serializer(): KSerializer<ScheduleItemDetailData> = ScheduleItemDetailData.serializer()

    @Serializable data class Analytics(@SerialName("screenName") val screenName: String)
}
