/*
 * Serializable description of one condition: a versioned key, optional JSON parameters and a
 * fallback flag.
 */
package com.allevan.core.conditions

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class ConditionInfo(
    @JvmField val key: Key,
    @JvmField val params: JsonElement? = null,
    @JvmField val fallback: Boolean
) {
    @Serializable
    public data class Key(
        val name: String,
        val version: Int
    ) {
        /**
         * Version defaults to 1, so Key("Core.Carrier") equals Key("Core.Carrier", 1).
         */
        public constructor(name: String) : this(name, 1)
    }
}
