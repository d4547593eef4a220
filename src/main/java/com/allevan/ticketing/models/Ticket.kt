/*
 * Holds one ticket's display titles, QR code payload and optional start time as a serializable
 * value. The start time is converted by ZonedDateTimeSerializer, and the class exposes its
 * generated serializer through Codec.
 */
package com.allevan.ticketing.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec
import serializers.ZonedDateTimeSerializer
import java.time.ZonedDateTime

@Serializable
data class Ticket(
    val primaryTitle: String,
    val primarySubtitle: String?,
    val qrCode: String,
    val secondaryTitle: String?,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val startDate: ZonedDateTime? = null
) : Codec<Ticket> {
    /**
     * Shorter form for tickets without subtitles. Both subtitle fields become null, and startDate
     * must still be passed explicitly.
     */
    constructor(
        primaryTitle: String,
        qrCode: String,
        startDate: ZonedDateTime?
    ) : this(
        primaryTitle,
        null,
        qrCode,
        null,
        startDate
    )

    override fun serializer(): KSerializer<Ticket> = Companion.serializer()
}
