package com.allevan.pelvalia.accountDeletion.initializer

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Initializer data for account deletion: the API URL, its analytics and the redirection hash.
 */
@Serializable
internal data class AccountDeletionLayoutData(
    val apiUrl: String,
    val analytics: AccountDeletionData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<AccountDeletionLayoutData> {
    /**
     * Satisfies Codec with the plugin-generated serializer, so encoding and decoding follow
     * exactly the three properties declared above.
     */
    override fun serializer(): KSerializer<AccountDeletionLayoutData>
        = Companion.serializer()
}
