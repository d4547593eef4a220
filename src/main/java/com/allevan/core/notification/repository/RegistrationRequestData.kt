/*
 * Registration request body, serialized with the snake_case keys registration_token and is_optin,
 * where the token and opt-in flag default to null.
 */
package com.allevan.core.notification.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RegistrationRequestData(
    @SerialName("registration_token") val registrationToken: String? = null,
    val platform: String,
    val locale: String,
    @SerialName("is_optin") val isOptin: Boolean? = null
) {
    /**
     * Lets callers leave out platform, which is always filled in as "android".
     */
    constructor(
        registrationToken: String?,
        locale: String,
        isOptin: Boolean?
    ) : this(registrationToken, "android", locale, isOptin)
}
