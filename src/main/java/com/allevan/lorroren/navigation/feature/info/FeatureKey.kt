/*
 * Identifies a feature by name and version; the one-argument constructor uses version 1.
 */
package com.allevan.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable

@Serializable
data class FeatureKey(
    val name: String,
    val version: Int
) {

    constructor(name: String) : this(name, 1)
}
