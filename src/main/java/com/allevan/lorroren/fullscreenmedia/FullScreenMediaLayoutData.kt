/*
 * Serializable layout payload holding a media name, analytics and a RedirectionHash, handing its
 * generated serializer to Codec.
 */
package com.allevan.lorroren.fullscreenmedia

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
public data class FullScreenMediaLayoutData(
    val mediaName: String,
    val analytics: FullScreenMediaData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<FullScreenMediaLayoutData> {
    override fun serializer(): KSerializer<FullScreenMediaLayoutData> = Companion.serializer()
}
