/*
 * Holds the locale, installation id and email for an account deletion request as a
 * kotlinx-serializable payload.
 */
package com.allevan.pelvalia.accountDeletion

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AccountDeletionRequest(
    val locale: String,
    @SerialName("installation_id") val installationId: String,
    val email: String
) : Codec<AccountDeletionRequest> {
    /**
     * Codec gets the plugin-generated serializer, so installationId encodes under the key
     * installation_id.
     */
    override fun serializer(): KSerializer<AccountDeletionRequest> = Companion.serializer()
}
