/*
 * Decides whether the stored Pelvalia state lists the virtual access card named in the condition
 * parameters. The parameters arrive as JSON, parse turns them into VirtualAccessCardConditionData,
 * and that value drives both a check against the state read from storage and a Flow built from the
 * storage's flow.
 */
package com.allevan.pelvalia.conditions

import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import com.allevan.core.conditions.ConditionInfo
import com.allevan.pelvalia.localstorage.PelvaliaState
import conditions.ParsedCondition
import ticketing.conditions.VirtualAccessCardConditionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import storage.Storage

/** Holds when the stored Pelvalia state lists the configured virtual access card. */
class VirtualAccessCardCondition(private val localStorage: Storage) : ParsedCondition<VirtualAccessCardCondition.VirtualAccessCardConditionData>() {

  @Serializable
  data class VirtualAccessCardConditionData(val virtualAccessCard: String) : Codec<VirtualAccessCardConditionData> {
    override fun serializer(): KSerializer<VirtualAccessCardConditionData>
      = VirtualAccessCardConditionData.serializer()
  }

  /**
   * A missing card list counts as no match rather than an error, so this returns false when
   * virtualAccessCards is null.
   */
  override fun matchesParsed(parameters: VirtualAccessCardConditionData) = localStorage.readState { state: PelvaliaState ->
    state.virtualAccessCards?.contains(parameters.virtualAccessCard) ?: false
  }

  /**
   * Storage's flow and the parsed parameters are handed to VirtualAccessCardConditionFlow, which
   * produces the Boolean stream.
   */
  override fun flowParsed(parameters: VirtualAccessCardConditionData): Flow<Boolean> = VirtualAccessCardConditionFlow(localStorage.flow, parameters)

  override fun parse(conditionParameters: JsonElement) = Codec.Companion.decodeFromJsonElement<VirtualAccessCardConditionData>(conditionParameters)

  companion object {
    // @JvmField lets Java callers read KEY as a static field.
    @JvmField val KEY = ConditionInfo.Key("Pelvalia.VirtualAccessCard")
  }
}
