/*
 * Pairs a feature key with an optional identifier as a serializable value that supplies its own
 * serializer through Codec.
 */
package com.allevan.lorroren.navigation.layout

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
public data class RedirectionHash(
    public val featureKey: FeatureKey,
    public val identifier: String? = null,
) : Codec<RedirectionHash> {
    /**
     * Hands Codec the plugin-generated serializer; when decoding, a missing identifier falls back
     * to null.
     */
    override fun serializer(): KSerializer<RedirectionHash> = Companion.serializer()
}
