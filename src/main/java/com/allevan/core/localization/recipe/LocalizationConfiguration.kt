/*
 * Serializable settings naming a default locale and a list of locales, exposing its generated
 * serializer through the Codec interface.
 */
package com.allevan.core.localization.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class LocalizationConfiguration(
    val defaultLocale: String,
    val locales: List<String>,
) : Codec<LocalizationConfiguration> {
    override fun serializer(): KSerializer<LocalizationConfiguration>
        = Companion.serializer()
}
