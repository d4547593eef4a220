/*
 * Describes text over a named image: a required title, an optional body and an optional tap route
 * with analytics, all encoded through kotlinx.serialization.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.recipe2.ColorSerializer

@Serializable
data class TextOnImageWidgetParameters(
    val imageName: String,
    val title: Text,
    val body: Text? = null,
    val onTap: OnTap? = null
) : Codec<TextOnImageWidgetParameters> {

    /**
     * Gives Codec the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<TextOnImageWidgetParameters> = Companion.serializer()

    /**
     * The color can be null and is encoded by ColorSerializer rather than a generated serializer.
     */
    @Serializable
    data class Text(
        val text: String,
        @Serializable(with = ColorSerializer::class)
        val color: Color?
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: Analytics
    )

    @Serializable
    data class Analytics(
        val itemName: String
    )
}
