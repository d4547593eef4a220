/*
 * Holds one search result: the strings it matches plus the data needed to show it, serialized by
 * kotlinx and exposed as a Codec through its generated serializer.
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class SearchEntry(
    val matches: List<String>,
    @JvmField val viewData: ViewData
) : Codec<SearchEntry> {
    @Serializable
    sealed class ViewData {
        abstract val routeLink: String?

        abstract val searchTitle: String

        @Serializable
        data class TitleSubtitle(
            val title: String,
            val subtitle: String?,
            val image: String?,
            override val routeLink: String
        ) : ViewData() {
            /**
             * Lowercased again on every read, so "Foo Bar" yields "foo bar".
             */
            override val searchTitle: String
                get() = title.lowercase()
        }
    }

    override fun serializer() = SearchEntry.serializer()
}
