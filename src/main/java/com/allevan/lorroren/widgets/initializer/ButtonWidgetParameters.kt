/*
 * Describes a button widget's icon, text, colors, analytics item name and tap destination, and
 * exposes its generated serializer through Codec so the whole set encodes and decodes as one
 * value.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.RouteSerializer

@Serializable
data class ButtonWidgetParameters(
    val iconName: String?,
    val text: String,
    val colors: ButtonWidgetColors? = null,
    val analytics: Analytics,
    @Serializable(with = RouteSerializer::class)
    val onTap: Route
) : Codec<ButtonWidgetParameters> {

    override fun serializer(): KSerializer<ButtonWidgetParameters> = Companion.serializer()

    @Serializable
    data class Analytics(
        val itemName: String
    )
}
