/*
 * Describes a feature to open: params go to its initializer as raw JSON, and non-null onboarding
 * puts an onboarding screen first.
 */
package com.allevan.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FeatureInfo(
    val key: FeatureKey,
    val params: JsonElement? = null,
    val onboarding: JsonElement? = null
)
