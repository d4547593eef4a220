/*
 * Serializable wrapper that holds a list of this package's Ticket records and exposes its
 * generated serializer through Codec.
 */
package com.allevan.ticketing.providers.calrerel

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DispatchedCalrerelTickets(
    val tickets: List<Ticket>
) : Codec<DispatchedCalrerelTickets> {
    override fun serializer(): KSerializer<DispatchedCalrerelTickets> = Companion.serializer()
}
