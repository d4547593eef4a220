package com.allevan.pelvalia.models

import kotlinx.serialization.Serializable

/**
 * [Attendee] container for user data needed in the scope of Pelvalia.
 *
 * @property postalCode the attendee's postal code, if known
 */
@Serializable
internal data class Attendee(val postalCode: String? = null)
