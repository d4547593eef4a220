/*
 * Models a fetched ticket list for kotlinx.serialization and exposes its generated serializer
 * through the Codec contract.
 */
package com.allevan.ticketing.providers.calrerel.data

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CalrerelFetchedTickets(val tickets: List<Ticket>) : Codec<CalrerelFetchedTickets> {
    /**
     * startDate defaults to null, so entries without event_start_time still decode, but void must
     * be present.
     */
    @Serializable
    data class Ticket(
        val name: String,
        val id: String,
        @SerialName("void") val void: Boolean,
        @SerialName("event_start_time") val startDate: String? = null
    )

    override fun serializer(): KSerializer<CalrerelFetchedTickets> = Companion.serializer()
}
