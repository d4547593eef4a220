/*
 * Bundles the provider, feature link and analytics screen name into one serializable value for
 * ticket scanning.
 */
package com.allevan.ticketing.ticketsscan

import serialization.codec.Codec
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class TicketsScanData(
    val provider: ProviderInfo,
    val featureLink: String,
    val analytics: Analytics,
) : Codec<TicketsScanData> {

    @Serializable
    public data class Analytics(
        val screenName: String,
    )

    /**
     * Gives the Codec contract the serializer that the kotlinx plugin generates on the companion
     * object.
     */
    override fun serializer(): KSerializer<TicketsScanData> = Companion.serializer()
}
