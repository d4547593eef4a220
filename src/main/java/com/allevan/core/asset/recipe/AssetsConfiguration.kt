package com.allevan.core.asset.recipe

import serialization.codec.Codec
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A missing customImagePlaceholderName takes the value of imagePlaceholderName, and a missing
 * assets list becomes empty.
 */
@Serializable
data class AssetsConfiguration(
    val assets: List<Asset> = listOf(),
    val imagePlaceholderName: String,
    val customImagePlaceholderName: String = imagePlaceholderName,
    val project: String
) :
    Codec<AssetsConfiguration> {
    override fun serializer(): KSerializer<AssetsConfiguration> {
        return Companion.serializer()
    }

    override fun encodeToString(): String {
        return super.encodeToString()
    }

    override fun format(): Json {
        return super.format()
    }
}
