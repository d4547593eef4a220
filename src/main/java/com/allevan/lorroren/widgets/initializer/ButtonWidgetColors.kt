/*
 * Holds the optional colors of a button widget and exposes its generated serializer through Codec,
 * so each color goes through ColorSerializer when encoded or decoded.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import app.recipe2.ColorSerializer
import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ButtonWidgetColors(
    @Serializable(with = ColorSerializer::class)
    val background: Color?,
    @Serializable(with = ColorSerializer::class)
    val border: Color?,
    @Serializable(with = ColorSerializer::class)
    val title: Color?,
    @Serializable(with = ColorSerializer::class)
    val image: Color?,
) : Codec<ButtonWidgetColors> {

    /**
     * Returns the plugin-generated serializer; no color has a default, so all four must be given,
     * though each may be null.
     */
    override fun serializer(): KSerializer<ButtonWidgetColors> = Companion.serializer()
}
