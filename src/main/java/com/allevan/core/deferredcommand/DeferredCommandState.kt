package com.allevan.core.deferredcommand

import kotlinx.serialization.Serializable
import java.util.Arrays
import java.util.UUID

@Serializable
class DeferredCommandState(
    val key: DeferredCommandKey,
    val data: ByteArray? = null
) {
    /**
     * Random per instance, so equal key and data still make distinct states.
     */
    val id: String = UUID.randomUUID().toString()

    // Two states are the same when their ids match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeferredCommandState
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Prints array contents, not the array reference.
     */
    override fun toString(): String =
        "DeferredCommandState(key=$key, data=${Arrays.toString(data)})"
}
