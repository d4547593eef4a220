/*
 * Serializable registration result: auth token and expiry string, plus nullable QR code and
 * attendee id.
 */
package com.allevan.pelvalia.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationData(
    val qrCode: String?,
    val attendeeId: String?,
    val authToken: String,
    val authTokenExpiresOn: String,
    val attendee: Attendee? = null,
) {
    /**
     * Attendee and firstName default to null, so JSON may omit them.
     */
    @Serializable
    data class Attendee(
        val firstName: String? = null,
    )
}
