/*
 * Serializable check-in payload holding a check-in URL, an analytics screen name and an optional
 * success page that defaults to null.
 */
package com.allevan.pelvalia.elvetix

import serialization.codec.Codec
import kotlinx.serialization.Serializable

@Serializable
data class ElvetixData(
    val checkinUrl: String,
    val analytics: Analytics,
    val successPage: SuccessPage? = null,
) : Codec<ElvetixData> {

    @Serializable
    data class Analytics(
        val screenName: String,
    )

    /**
     * Meets the Codec contract by returning the serializer that kotlinx generates for this class.
     */
    override fun serializer() = Companion.serializer()
}
