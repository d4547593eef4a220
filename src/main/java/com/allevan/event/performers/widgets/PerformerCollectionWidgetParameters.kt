/*
 * Holds a performer collection widget's parameters, made serializable so Codec users can encode
 * and decode them; an omitted title decodes as null.
 */
package com.allevan.event.performers.widgets

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PerformerCollectionWidgetParameters(
    val title: String? = null,
    val performers: List<String>,
    val onPerformerTap: String
) : Codec<PerformerCollectionWidgetParameters> {
    /**
     * Returns the plugin-generated serializer, so Codec callers need no separate serializer
     * lookup.
     */
    override fun serializer(): KSerializer<PerformerCollectionWidgetParameters> = Companion.serializer()
}
