/*
 * Pairs the event pass analytics with a redirection hash, and returns its generated serializer so
 * that Codec helpers can encode and decode it.
 */
package com.allevan.pelvalia.eventpass.initializer

import serialization.codec.Codec
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class EventPassLayoutData(
  val analytics: EventPassData.Analytics,
  val redirectionHash: RedirectionHash
) : Codec<EventPassLayoutData> {
  override fun serializer(): KSerializer<EventPassLayoutData>
    = EventPassLayoutData.serializer()
}
