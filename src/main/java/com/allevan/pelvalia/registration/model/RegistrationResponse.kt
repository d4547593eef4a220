/*
 * Registration response envelope pairing a type string with data kept as an undecoded JsonElement.
 */
package com.allevan.pelvalia.registration.model

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RegistrationResponse(
    val type: String,
    val data: JsonElement,
): Codec<RegistrationResponse> {
    /**
     * Satisfies Codec by returning the plugin-generated serializer from the companion object.
     */
    override fun serializer(): KSerializer<RegistrationResponse> = Companion.serializer()
}
