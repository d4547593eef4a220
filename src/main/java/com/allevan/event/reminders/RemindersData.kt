/*
 * Serializable payload holding only an analytics screen name, and it exposes its generated
 * serializer through the Codec interface.
 */
package com.allevan.event.reminders

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RemindersData(
    @JvmField val analytics: Analytics
) : Codec<RemindersData> {

    @Serializable
    data class Analytics(
        @JvmField val screenName: String
    )

    /**
     * Hands Codec the serializer generated on the companion for this class.
     */
    override fun serializer(): KSerializer<RemindersData> = Companion.serializer()
}
