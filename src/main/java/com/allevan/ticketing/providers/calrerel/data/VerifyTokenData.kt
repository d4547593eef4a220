/*
 * Models a nested token-verification payload for kotlinx.serialization, where data holds an id and
 * attributes carrying email and validation_token.
 */
package com.allevan.ticketing.providers.calrerel.data

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyTokenData(val data: Data) : Codec<VerifyTokenData> {

    /**
     * Returns the plugin-generated serializer, which the Codec contract uses for this type.
     */
    override fun serializer(): KSerializer<VerifyTokenData> = Companion.serializer()

    @Serializable
    data class Data(val id: String, val attributes: Attributes) {
        @Serializable
        data class Attributes(
            val email: String,
            @SerialName("validation_token") val validationToken: String
        )
    }
}
