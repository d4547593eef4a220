/*
 * Holds a tab bar layout, with its default tab index, a nullable metadata flag, the tab items and
 * a redirection hash, as a serializable value exposing its own serializer.
 */
package com.allevan.lorroren.tabBar

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class TabBarLayoutData(
    val defaultTabIndex: Int,
    val trackMetadata: Boolean?,
    val items: List<TabBarData.Item>,
    val redirectionHash: RedirectionHash
) : Codec<TabBarLayoutData> {
    override fun serializer(): KSerializer<TabBarLayoutData>
        = Companion.serializer()
}
