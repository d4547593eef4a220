/*
 * Turns a JSON parameter element into a magic-link token and route link, then starts a runner with
 * that data on the coroutine scope it was given. parseParams produces the MagicLinkCommandData
 * that executeWith consumes. The runner also receives the triggering fragment's activity and this
 * handler, which carries the navigator, router and storageHost.
 */
package com.allevan.ticketing.providers.calrerel.login

import androidx.fragment.app.Fragment
import serialization.codec.Codec
import com.allevan.lorroren.commands.CommandInfo
import app.commands.ParameterizedCommandHandler
import geomap.getResolver as globalContainer
import app.install.UrlSubstituter
import app.utils.CallResult.Companion.unwrap as unwrapInstance
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import logging.logError
import injection.ParametersHolder
import qualifiers.NoQualifier
import dialogs.DialogBuilder
import config.AppConfig
import app.calrerel.login.MagicLinkCommandRunner

class CalrerelLoginMagicLinkCommand(
    val navigator: DialogBuilder,
    val router: AppConfig,
    val storageHost: UrlSubstituter,
    scope: CoroutineScope,
) : ParameterizedCommandHandler<CalrerelLoginMagicLinkCommand.MagicLinkCommandData>() {

    val scope: CoroutineScope = scope

    // Decodes the parameters with the shared Json instance; decoding errors are logged and rethrown.
    override fun parseParams(commandParameters: JsonElement): MagicLinkCommandData {
        // The Json instance is looked up in the global container on every call, with no qualifier
        // and empty parameters, then unwrapped and cast.
        val json = unwrapInstance(
            globalContainer().get(Json::class, NoQualifier.INSTANCE, ParametersHolder())
        ) as Json
        return try {
            // The serializer is looked up by the reified type through this Json instance's
            // serializers module, so any serializers registered in that module are used.
            json.decodeFromJsonElement(
                json.serializersModule.serializer(typeOf<MagicLinkCommandData>()),
                commandParameters,
            ) as MagicLinkCommandData
        } catch (e: SerializationException) {
            globalContainer().logger.logError("JsonElement decoding of ${Codec.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun executeWith(params: MagicLinkCommandData, filterSource: Fragment?) {
        // If the fragment is null or not attached to an activity, the runner gets a null activity.
        val runner = MagicLinkCommandRunner(filterSource?.activity, params, this)
        // The runner is launched without waiting, so executeWith returns before it finishes, and
        // its failures are not thrown to the caller.
        scope.launch { runner.run() }
    }

    /**
     * Both fields have no defaults, so input missing either one fails to decode.
     */
    @Serializable
    class MagicLinkCommandData(
        val token: String,
        val routeLink: String,
    ) : Codec<MagicLinkCommandData> {

        /**
         * Returns the plugin-generated serializer, which is how Codec users get a serializer for
         * this type.
         */
        override fun serializer(): KSerializer<MagicLinkCommandData> = Companion.serializer()
    }

    companion object {
        /**
         * Makes magicLinkKey a static field for Java callers, with no getter.
         */
        @JvmField
        val magicLinkKey = CommandInfo.Key("Ticketing.Calrerel.MagicLink")
    }
}
