package com.allevan.pelvalia.localstorage

import kotlinx.serialization.Serializable

/**
 * Stored inside PelvaliaState; a missing postalCode decodes to null.
 */
@Serializable
public data class Attendee(val postalCode: String? = null)
