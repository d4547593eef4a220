package com.allevan.lorroren.commands

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A command as content names it: the [key] its CommandHandler is bound under and the raw [params]
 * the handler decodes (null when the content gives none).
 */
@Serializable
data class CommandInfo(
    @JvmField val key: Key,
    @JvmField val params: JsonElement? = null,
) {
    /** Identifies a command by name and version. */
    @Serializable
    data class Key(val name: String, val version: Int = 1)
}
