/*
 * Serializable group of conditions keyed by string, together with a predicate string.
 */
package com.allevan.core.conditions

import kotlinx.serialization.Serializable

@Serializable
public data class ConditionSet(
    val predicate: String,
    val conditions: Map<String, ConditionInfo>
)
