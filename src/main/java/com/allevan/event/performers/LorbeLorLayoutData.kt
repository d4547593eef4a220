/*
 * Holds what the performer detail screen shows as one kotlinx-serializable value, keyed by a
 * string performer id. Through Codec, the value hands out its own serializer for storing in and
 * reading from fragment arguments. All fields but the id, analytics and redirection hash may be
 * null.
 */
package com.allevan.event.performers

import com.allevan.event.common.FavoritesEditing
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What LorbeLorFragment shows, built by LorbeLorFeature from [LorbeLorData] (by position) and kept
 * in the fragment's arguments.
 */
@Serializable
data class LorbeLorLayoutData(
    val stageMapPin: String?,
    val performerId: String,
    @JvmField val analytics: LorbeLorData.Analytics,
    val recipeId: MyScheduleEditingInfo?,
    val favoritesEditing: FavoritesEditing?,
    val navigationUrl: String?,
    val statusBar: DefaultColors.StatusBar?,
    val redirectionScreen: RedirectionHash,
) : Codec<LorbeLorLayoutData> {

    /**
     * Returns the plugin-generated serializer from the companion, so Codec users encode and decode
     * without naming the class.
     */
    override fun serializer(): KSerializer<LorbeLorLayoutData> = Companion.serializer()
}
