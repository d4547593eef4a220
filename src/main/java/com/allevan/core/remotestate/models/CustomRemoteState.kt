package com.allevan.core.remotestate.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.remotestate2.RemoteStateSerializer

/**
 * Custom remote states, serialized with [RemoteStateSerializer].
 */
@Serializable(with = RemoteStateSerializer::class)
internal class CustomRemoteState(
    @JvmField val remoteStates: MutableMap<String, MutableMap<String, JsonElement>> = mutableMapOf()
)
