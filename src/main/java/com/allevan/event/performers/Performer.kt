/*
 * Holds one performer as a serializable value; optional fields default to null and lists to empty,
 * so input that omits them still decodes.
 */
package com.allevan.event.performers

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Performer(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val photos: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
) : Codec<Performer> {

    /**
     * Gives Codec the serializer that the serialization plugin generates on the companion.
     */
    override fun serializer(): KSerializer<Performer>
        = Companion.serializer()
}
