/*
 * Serializable ticket record; the JSON field start_time maps to startTime.
 */
package com.allevan.ticketing.providers.calrerel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Ticket(
    val name: String,
    @SerialName("start_time")
    val startTime: String
)
