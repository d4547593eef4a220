/*
 * Serializable remote state entry pairing a key with a JSON value; domain picks the app or project
 * queue, and isUrgent requests a send on dispatch.
 */
package com.allevan.core.remotestate

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public open class RemoteStateEntry(
    val key: String,
    val value: JsonElement?,
    val domain: Domain = Domain.PROJECT,
    val isUrgent: Boolean
) {
    public enum class Domain {
        APP,
        PROJECT
    }
}
