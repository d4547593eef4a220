/*
 * Names a search provider by key and carries its parameters as raw JSON, which is read and written
 * under "params".
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec

@Serializable
data class SearchProviderInfo(
    val key: SearchProviderKey,
    @SerialName("params")
    val encodedParams: JsonElement? = null
) : Codec<SearchProviderInfo> {
    /**
     * Returns the plugin-generated serializer to satisfy Codec.
     */
    override fun serializer() = SearchProviderInfo.serializer()
}
