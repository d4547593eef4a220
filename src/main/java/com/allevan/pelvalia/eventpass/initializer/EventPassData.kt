/*
 * Holds the event pass analytics screen name, decoded through its Codec serializer.
 */
package com.allevan.pelvalia.eventpass.initializer

import serialization.codec.Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class EventPassData(val analytics: Analytics) : Codec<EventPassData> {
  override fun serializer(): KSerializer<EventPassData>
    = EventPassData.serializer()

  /**
   * EventPassLayoutData reuses this type for its analytics field.
   */
  @Serializable
  internal data class Analytics(val screenName: String)
}
