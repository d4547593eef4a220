/*
 * Serializable layout parameters for one card ad: an image name, an optional tap route, and the
 * analytics item name and id.
 */
package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class CardAdWidgetLayoutParameters(
    val imageName: String,
    val onTapRouteLink: String?,
    val analytics: Analytics,
) : Codec<CardAdWidgetLayoutParameters> {

    /**
     * Hands Codec the plugin-generated serializer for this exact type.
     */
    override fun serializer(): KSerializer<CardAdWidgetLayoutParameters> = Companion.serializer()

    @Serializable
    data class Analytics(
        val itemName: String,
        val itemId: String,
    )
}
