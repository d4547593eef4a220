/*
 * Serializable attendee record where only email lacks a default, so input missing it fails to
 * decode.
 */
package com.allevan.pelvalia.services.attendee

import kotlinx.serialization.Serializable

@Serializable
data class Attendee(
    val postalCode: String? = null,
    val customAnswers: List<String?> = emptyList(),
    val virtualAccessCards: List<VirtualAccessCard> = emptyList(),
    val email: String
)
