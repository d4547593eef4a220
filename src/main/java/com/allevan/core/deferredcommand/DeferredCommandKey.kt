package com.allevan.core.deferredcommand

import kotlinx.serialization.Serializable

@Serializable
data class DeferredCommandKey(val key: String) {
    /**
     * No-argument constructor falls back to a fixed default key.
     */
    constructor() : this("Pelvalia.ElveTix")
}
