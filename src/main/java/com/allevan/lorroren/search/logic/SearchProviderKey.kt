/*
 * Identifies a provider; decoding fails when version is absent despite its default.
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SearchProviderKey(
    val name: String,
    @Required
    val version: Int = 1
)
