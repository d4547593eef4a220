package com.allevan.lorroren.color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import serialization.codec.Codec

/** The colour recipe's configuration: the content's colour [theme]. */
@Serializable
data class ColorsConfiguration(@JvmField val theme: ColorTheme) : Codec<ColorsConfiguration> {
    override fun serializer(): KSerializer<ColorsConfiguration> = Companion.serializer()
}

/**
 * The theme's [defaultColors], and its [overrides]: nested objects keyed by screen and element, whose
 * leaves are an [OverrideColor] or an [OverrideStatusBar].
 */
@Serializable
data class ColorTheme(
    @JvmField val defaultColors: DefaultColors,
    @JvmField val overrides: JsonObject? = null,
)
