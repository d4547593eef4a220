/*
 * Wraps a single string for a text widget and exposes its generated serializer through Codec.
 */
package com.allevan.lorroren.widgets.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TextWidgetParameters(
    val text: String
) : Codec<TextWidgetParameters> {

    override fun serializer(): KSerializer<TextWidgetParameters> = Companion.serializer()
}
