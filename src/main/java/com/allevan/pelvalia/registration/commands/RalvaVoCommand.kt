/*
 * Turns a JSON command payload into a RalvaVoCommandData that holds one url, then runs it against
 * a host fragment. parseParams runs first and decodes with the Json instance taken from the
 * component resolver. executeWith then starts a coroutine in the injected scope, which builds a
 * RalvaVoContinuation from the fragment, the parsed data and this handler.
 */
package com.allevan.pelvalia.registration.commands

import androidx.fragment.app.Fragment
import app.ralvavo.RalvaVoContinuation
import serialization.codec.Codec
import com.allevan.lorroren.commands.CommandInfo
import app.commands.ParameterizedCommandHandler
import dialogs.DialogBuilder
import geomap.getResolver as componentResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import injection.ParametersHolder
import logging.error

class RalvaVoCommand(
    val router: DialogBuilder,
    scope: CoroutineScope,
) : ParameterizedCommandHandler<RalvaVoCommand.RalvaVoCommandData>() {

    /**
     * Only the constructor argument sets this, and it is private, so callers cannot reach the
     * scope through the handler.
     */
    private val scope: CoroutineScope = scope

    @Serializable
    class RalvaVoCommandData(
        val url: String,
    ) : Codec<RalvaVoCommandData> {
        override fun serializer(): KSerializer<RalvaVoCommandData> = Companion.serializer()
    }

    companion object {
        @JvmField
        val commandKey: CommandInfo.Key = CommandInfo.Key("Pelvalia.RalvaVo")
    }

    override fun parseParams(commandParameters: JsonElement): RalvaVoCommandData {
        val json = componentResolver().get<Json>()
        return try {
            json.decodeFromJsonElement<RalvaVoCommandData>(commandParameters)
        } catch (e: SerializationException) {
            // The error is logged before it is rethrown, so a malformed payload still reaches the
            // caller as a SerializationException.
            componentResolver().logger.error("JsonElement decoding of ${Codec.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun executeWith(params: RalvaVoCommandData, host: Fragment) {
        // launch returns at once, so executeWith finishes before the continuation is built.
        scope.launch {
            RalvaVoContinuation(host, params, this@RalvaVoCommand)
        }
    }
}
