/*
 * Serializable media payload holding a name and analytics, handing its plugin-generated serializer
 * to Codec through serializer().
 */
package com.allevan.lorroren.fullscreenmedia

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

@Serializable
public data class FullScreenMediaData(
    @JvmField val name: String,
    @JvmField val analytics: Analytics,
) : Codec<FullScreenMediaData> {
    override fun serializer(): KSerializer<FullScreenMediaData> = Companion.serializer()

    /**
     * Also used by FullScreenMediaLayoutData, so changing screenName changes both encoded forms.
     */
    @Serializable
    public data class Analytics(
        val screenName: String,
    )
}
