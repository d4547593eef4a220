/*
 * Models a JSON text-style configuration as kotlinx.serialization data classes. It holds a map of
 * named themes, and each theme has a full default style set grouped by category and size, plus an
 * optional raw JSON override. Codec gets the generated serializer through serializer().
 */
package com.allevan.lorroren.textstyle.subsystem

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class TextStyleConfiguration(val themes: Map<String, Theme>) : Codec<TextStyleConfiguration> {
    /**
     * override stays an undecoded JsonObject and is null when the key is missing; default has no
     * fallback and must be present.
     */
    @Serializable
    internal data class Theme(val default: DefaultSet, val override: JsonObject? = null)

    @Serializable
    internal data class TextStyle(
        // Must be present in the payload; the default only serves the no-arg constructor.
        @Required val fonts: List<Font> = emptyList()
    ) {
        @Serializable
        internal data class Font(val name: String)
    }

    /**
     * No property has a default, so a payload missing any category fails to decode.
     */
    @Serializable
    internal data class DefaultSet(
        val largeTitle: TextStyle,
        val title: Title,
        val headline: Headline,
        val body: Body,
        val caption: Caption,
        val footnote: Footnote
    )
    /**
     * Each category fixes its own size keys. For example, Headline needs l, m and s, while Caption
     * needs only l and s.
     */
    @Serializable
    internal data class Title(val xl: TextStyle, val l: TextStyle, val m: TextStyle, val s: TextStyle, val xs: TextStyle)
    @Serializable
    internal data class Headline(val l: TextStyle, val m: TextStyle, val s: TextStyle)
    @Serializable
    internal data class Body(val xl: TextStyle, val l: TextStyle, val m: TextStyle, val s: TextStyle, val xs: TextStyle)
    @Serializable
    internal data class Caption(val l: TextStyle, val s: TextStyle)
    @Serializable
    internal data class Footnote(val m: TextStyle, val s: TextStyle)

    /**
     * Returns the companion's plugin-generated serializer, so Codec encodes and decodes according
     * to the annotations above.
     */
    override fun serializer(): KSerializer<TextStyleConfiguration> = Companion.serializer()
}
