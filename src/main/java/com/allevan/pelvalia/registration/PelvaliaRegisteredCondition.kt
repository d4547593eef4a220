/*
 * Checks whether the app's current registration state equals the state a condition asks for,
 * either once or as a stream. JSON parameters are decoded by parse into a data object, which is
 * then handed to matchesParsed or flowParsed. Both read the auth token from the preferences of the
 * project context reached through localStorage.
 */
package com.allevan.pelvalia.registration

import app.install.UrlSubstituter
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import app.preferences.preferences

// Holds when the presence of a non-blank stored auth token matches the expected registration state.
class PelvaliaRegisteredCondition(private val localStorage: UrlSubstituter) :
    ParsedCondition<PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData>(0) {

    /**
     * If the JSON omits isRegistered, it defaults to true, so the condition asks for a registered
     * user.
     */
    @Serializable
    data class PelvaliaRegisteredConditionData(val isRegistered: Boolean = true) : Codec<PelvaliaRegisteredConditionData> {
        override fun serializer(): KSerializer<PelvaliaRegisteredConditionData>
            = PelvaliaRegisteredConditionData.serializer()
    }

    /**
     * Uses the same rule as isPelvaliaRegistered: a null, empty or whitespace-only token counts as
     * unregistered, so matchesParsed and flowParsed agree.
     */
    private val registrationFlow: Flow<Boolean> =
        localStorage.projectContext.preferences.authToken.flow
            .map { it.isNullOrBlank().not() }

    override fun parse(conditionParameters: JsonElement): PelvaliaRegisteredConditionData =
        Codec.Companion.decodeFromJsonElement<PelvaliaRegisteredConditionData>(conditionParameters)

    override fun matchesParsed(parameter: PelvaliaRegisteredConditionData): Boolean {
        // Example: a token of "  " counts as unregistered, so isRegistered=false matches and true
        // does not.
        return isPelvaliaRegistered() == parameter.isRegistered
    }

    override fun flowParsed(parameter: PelvaliaRegisteredConditionData): Flow<Boolean> {
        // Each token-presence value is compared with the requested state, so the flow emits true
        // only while they agree.
        return registrationFlow
            .map { it == parameter.isRegistered }
    }

    /**
     * Read on each access rather than cached, so matchesParsed sees the token stored at call time.
     */
    private val token: String? get() = localStorage.projectContext.preferences.authToken.value

    private fun isPelvaliaRegistered() = token.isNullOrBlank().not()

    companion object {
        // Identifier under which this condition type is looked up.
        @JvmField val KEY = ConditionInfo.Key("Pelvalia.Registration")
    }
}
