/*
 * Holds an optional title and subtitle for a widget, both null by default, and gives the Codec the
 * serializer that kotlinx.serialization generates for it.
 */
package com.allevan.lorroren.widgets.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class TitleSubtitleWidgetParameters(
    val title: String? = null,
    val subtitle: String? = null,
) : Codec<TitleSubtitleWidgetParameters> {
    override fun serializer(): KSerializer<TitleSubtitleWidgetParameters> = Companion.serializer()
}
