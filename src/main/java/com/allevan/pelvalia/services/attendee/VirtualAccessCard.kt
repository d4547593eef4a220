/*
 * Serializable card holding just an id, which decoding requires.
 */
package com.allevan.pelvalia.services.attendee

import kotlinx.serialization.Serializable

@Serializable
data class VirtualAccessCard(
    val id: String,
)
