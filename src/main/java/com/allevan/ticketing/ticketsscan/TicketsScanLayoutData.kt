/*
 * Carries the same fields as TicketsScanData plus a redirection hash, and reuses its nested
 * Analytics type so both share one screen-name shape.
 */
package com.allevan.ticketing.ticketsscan

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class TicketsScanLayoutData(
    val provider: ProviderInfo,
    val featureLink: String,
    val analytics: TicketsScanData.Analytics,
    val redirectionHash: RedirectionHash,
) : Codec<TicketsScanLayoutData> {
    /**
     * The plugin-generated serializer covers all four constructor properties.
     */
    override fun serializer(): KSerializer<TicketsScanLayoutData> = Companion.serializer()
}
