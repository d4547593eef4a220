/*
 * Holds the same check-in fields as ElvetixData plus a RedirectionHash. Unlike in ElvetixData,
 * successPage has no default, so callers must pass it explicitly, even as null.
 */
package com.allevan.pelvalia.elvetix

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.Serializable

@Serializable
data class ElvetixLayoutData(
    val checkinUrl: String,
    val analytics: ElvetixData.Analytics,
    val successPage: SuccessPage?,
    val redirectionHash: RedirectionHash,
) : Codec<ElvetixLayoutData> {

    /**
     * Hands Codec the generated serializer.
     */
    override fun serializer() = Companion.serializer()
}
