/*
 * Holds an API URL and an analytics screen name as a serializable value, and exposes the generated
 * serializer through Codec.
 */
package com.allevan.pelvalia.accountDeletion.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionData(
    val apiUrl: String,
    val analytics: Analytics
): Codec<AccountDeletionData> {
    override fun serializer(): KSerializer<AccountDeletionData> = Companion.serializer()

    /**
     * This annotation is required because the outer serializer needs a serializer for its
     * analytics property.
     */
    @Serializable
    data class Analytics(
        val screenName: String,
    )
}
