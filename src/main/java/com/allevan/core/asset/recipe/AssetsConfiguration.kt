/*
 * Holds a project's asset list and placeholder image names, encoded through the Codec interface.
 */
package com.allevan.core.asset.recipe

import serialization.codec.Codec
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * When omitted, customImagePlaceholderName copies imagePlaceholderName, which must stay declared
 * earlier for that default to work.
 */
@Serializable
data class AssetsConfiguration(
    @JvmField val assets: List<Asset> = listOf(),
    @JvmField val imagePlaceholderName: String,
    @JvmField val customImagePlaceholderName: String = imagePlaceholderName,
    @JvmField val project: String
) :
    Codec<AssetsConfiguration> {
    override fun serializer(): KSerializer<AssetsConfiguration> {
        return Companion.serializer()
    }

    /**
     * Both this override and format only delegate to the Codec defaults.
     */
    override fun encodeToString(): String {
        return super.encodeToString()
    }

    override fun format(): Json {
        return super.format()
    }
}
