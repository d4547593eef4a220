/*
 * Holds the search setup as a serializable value (provider entries, an image flag and an analytics
 * screen name), with JSON encoding and format taken from the shared Codec.Codecs helpers.
 */
package com.allevan.lorroren.search

import serialization.codec.Codec
import com.allevan.lorroren.search.logic.SearchProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SearchData(
    val providers: List<SearchProviderInfo>,
    val displayImages: Boolean = true,
    val analytics: Analytics,
) : Codec<SearchData> {

    @Serializable
    data class Analytics(
        val screenName: String,
    )

    override fun serializer(): KSerializer<SearchData> = SearchData.serializer()
    override fun encodeToString(): String = Codec.Codecs.toJsonString(this)
    override fun format(): kotlinx.serialization.json.Json = Codec.Codecs.defaultFormat()
}
