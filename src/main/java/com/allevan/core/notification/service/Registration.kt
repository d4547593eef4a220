/*
 * Serializable registration payload in which token, platform and locale are all required, with the
 * token serialized under the key registration_token.
 */
package com.allevan.core.notification.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Registration(
    @SerialName("registration_token") val registrationToken: String,
    val platform: String,
    val locale: String
)
