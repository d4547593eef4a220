package com.allevan.lorroren.widgets

import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * What a widget collection screen shows: the instance's [header] and [widgets] with the screen's look from
 * its [WidgetCollectionData]; stored under its [redirectionHash] for the fragment to read.
 */
@Serializable
data class WidgetCollectionLayoutData(
    @JvmField val header: WidgetCollectionConfiguration.Instance.HeaderInfo?,
    @JvmField val widgets: List<WidgetCollectionConfiguration.Instance.WidgetInfo>,
    @JvmField val statusBarColor: DefaultColors.StatusBar?,
    @JvmField val topBar: TopBarData?,
    @JvmField val analytics: WidgetCollectionData.Analytics,
    @JvmField val redirectionHash: RedirectionHash,
) : Codec<WidgetCollectionLayoutData> {

    override fun serializer(): KSerializer<WidgetCollectionLayoutData> = Companion.serializer()
}
