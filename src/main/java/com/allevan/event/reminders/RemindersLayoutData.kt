/*
 * Serializable layout payload that reuses the reminders Analytics together with a RedirectionHash;
 * the internal constructor limits direct construction to this module.
 */
package com.allevan.event.reminders

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RemindersLayoutData internal constructor(
    val analytics: RemindersData.Analytics,
    val redirectionHash: RedirectionHash
) : Codec<RemindersLayoutData> {

    /**
     * Same Codec hook as RemindersData, returning the generated serializer.
     */
    override fun serializer(): KSerializer<RemindersLayoutData> = Companion.serializer()
}
