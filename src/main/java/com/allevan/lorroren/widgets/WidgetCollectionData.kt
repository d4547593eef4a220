package com.allevan.lorroren.widgets

import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * The params of feature "LorroRen.WidgetCollection": the [name] of the collection instance in the widget
 * collection recipe, and how its screen looks (status bar, top bar) and reports itself ([analytics]).
 */
@Serializable
data class WidgetCollectionData(
    @JvmField val name: String,
    @JvmField val statusBarColor: DefaultColors.StatusBar? = null,
    @JvmField val topBar: TopBarData? = null,
    @JvmField val analytics: Analytics,
) : Codec<WidgetCollectionData> {

    override fun serializer(): KSerializer<WidgetCollectionData> = Companion.serializer()

    @Serializable
    data class Analytics(@JvmField val screen: String)
}
