/*
 * Serializable badges payload pairing a URL with an analytics screen name, usable as a Codec.
 */
package com.allevan.pelvalia.badges.initializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class BadgesData(
    val analytics: Analytics,
    val url: String
) : Codec<BadgesData> {

    /**
     * Supplies Codec with the serializer that the kotlinx plugin generates for this class.
     */
    override fun serializer(): KSerializer<BadgesData> = Companion.serializer()

    @Serializable
    data class Analytics(
        val screenName: String
    )
}
