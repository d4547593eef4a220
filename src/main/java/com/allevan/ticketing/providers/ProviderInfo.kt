/*
 * Identifies a provider by a name-and-version key plus optional JSON parameters, all serializable
 * as one value. Key is serializable on its own and is nested inside ProviderInfo.
 */
package com.allevan.ticketing.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec

/**
 * Because params is nullable, a provider with no parameters can carry null instead of a JSON
 * value.
 */
@Serializable
data class ProviderInfo(
    val key: Key,
    val params: JsonElement?,
) : Codec<ProviderInfo> {

    @Serializable
    data class Key(
        val name: String,
        val version: Int
    ) {
        /**
         * A no-argument Key defaults to name "Ticketing.Provider.Calrerel", version 1.
         */
        constructor() : this("Ticketing.Provider.Calrerel", 1)
    }

    override fun serializer(): KSerializer<ProviderInfo> = Companion.serializer()
}
