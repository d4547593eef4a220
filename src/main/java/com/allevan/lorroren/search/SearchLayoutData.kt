/*
 * Carries the same search fields as SearchData plus a RedirectionHash, as a serializable value
 * whose JSON encoding and format come from the shared Codec.Codecs helpers.
 */
package com.allevan.lorroren.search

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.search.logic.SearchProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SearchLayoutData(
    val entries: List<SearchProviderInfo>,
    val displayImages: Boolean,
    val analytics: SearchData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<SearchLayoutData> {

    override fun serializer(): KSerializer<SearchLayoutData> = SearchLayoutData.serializer()
    override fun encodeToString(): String = Codec.Codecs.toJsonString(this)
    override fun format(): kotlinx.serialization.json.Json = Codec.Codecs.defaultFormat()
}
