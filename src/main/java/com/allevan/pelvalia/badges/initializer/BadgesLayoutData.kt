/*
 * Adds a RedirectionHash to the BadgesData fields, as a serializable payload usable as a Codec.
 */
package com.allevan.pelvalia.badges.initializer

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
data class BadgesLayoutData(
    val analytics: BadgesData.Analytics,
    val url: String,
    val redirectionHash: RedirectionHash
) : Codec<BadgesLayoutData> {

    override fun serializer(): KSerializer<BadgesLayoutData> = Companion.serializer()
}
