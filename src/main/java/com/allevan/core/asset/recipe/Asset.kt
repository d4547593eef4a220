/*
 * Describes a serializable named asset with a URL, an on-demand flag and optional formats, each an
 * origin point plus a size.
 */
package com.allevan.core.asset.recipe

import kotlinx.serialization.Serializable

@Serializable
data class Asset(
    @JvmField val name: String,
    val url: String,
    @JvmField val onDemandOnly: Boolean? = false,
    val formats: Map<String, Format>? = emptyMap()
) {
    /**
     * Name-only form: the url becomes empty and the other fields keep their defaults.
     */
    constructor(name: String): this(name, "")

    @Serializable
    data class Format(
        val origin: Point,
        val size: Size
    ) {
        @Serializable
        data class Point(val x: Int, val y: Int)

        @Serializable
        data class Size(val width: Int, val height: Int)

        enum class FormatType(val value: String) {
            THUMBNAIL("thumbnail")
        }
    }
}
