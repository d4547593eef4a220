/*
 * Holds what the activity detail screen shows as one kotlinx-serializable value, keyed by the
 * activity id. Through Codec, the value hands out its own serializer for storing in and reading
 * from fragment arguments.
 */
package com.allevan.event.activity

import com.allevan.event.common.FavoritesEditing
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What ActivityDetailFragment shows, built by ActivityDetailFeature from [ActivityDetailData] (by
 * position) and kept in the fragment's arguments.
 */
@Serializable
data class ActivityDetailLayoutData(
    val itemId: Long,
    val myScheduleEditing: MyScheduleEditingInfo?,
    val stageDetailIcon: String?,
    val favoritesEditing: FavoritesEditing?,
    val scheduleItemLink: String?,
    @JvmField val analytics: ActivityDetailData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<ActivityDetailLayoutData> {

    /**
     * Returns the plugin-generated serializer from the companion, so Codec users encode and decode
     * without naming the class.
     */
    override fun serializer(): KSerializer<ActivityDetailLayoutData> = Companion.serializer()
}
