/*
 * Holds serializable widget settings: an optional title and links, each carrying an icon, optional
 * text, a tap string and analytics, with serializer() exposing the generated serializer through
 * Codec.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class JaltaViaWidgetParameters(
    val title: String? = null,
    val links: List<Link>,
) : Codec<JaltaViaWidgetParameters> {

    override fun serializer(): KSerializer<JaltaViaWidgetParameters> = Companion.serializer()

    @Serializable
    data class Link(
        val icon: Icon,
        val text: String? = null,
        val onTap: String,
        val analytics: Analytics,
    ) {
        // When dark is absent from input, it takes the light value.
        @Serializable
        data class Icon(
            val shouldColor: Boolean,
            val light: String,
            val dark: String = light,
        )
    }

    @Serializable
    data class Analytics(
        val itemName: String,
    )
}
