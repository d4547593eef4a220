package com.allevan.lorroren.tabBar

import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The tab bar's params as the root view configuration (or a route) gives them: its items, the one
 * opened first, and whether the current tab goes into the mapped metadata.
 */
@Serializable
data class TabBarData(
    @JvmField val items: List<Item>,
    @JvmField val defaultTabIndex: Int = 0,
    @JvmField val trackMetadata: Boolean? = null,
) : Codec<TabBarData> {

    override fun serializer(): KSerializer<TabBarData> = Companion.serializer()

    /**
     * One tab: its title, the name of its icon image, the feature it shows, the name analytics
     * gets for it (the title when none), and the conditions under which it is shown.
     */
    @Serializable
    data class Item(
        val title: String,
        val imageName: String? = null,
        val feature: FeatureInfo,
        val analyticsName: String? = null,
        val conditionSet: ConditionSet? = null,
    ) {
        /** The name the tab tap event and the metadata use. */
        val itemName: String get() = analyticsName ?: title
    }
}
