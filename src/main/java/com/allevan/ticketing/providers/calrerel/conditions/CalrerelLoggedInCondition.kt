/*
 * Checks whether an expected logged-in flag, decoded from JSON parameters, agrees with whether the
 * stored session token is non-blank. matchesParsed compares once against the current token value,
 * while flowParsed passes the token-derived flow to LoggedInConditionFlow. Both paths read the
 * same project local storage through the provider.
 */
package com.allevan.ticketing.providers.calrerel.conditions

import b3.localStorages
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import resolution.DependencyProvider
import com.allevan.core.conditions.ConditionInfo
import app.install.UrlSubstituter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import conditions.ParsedCondition
import norrevia.LoggedInConditionFlow

public class CalrerelLoggedInCondition(
    internal val provider: DependencyProvider<UrlSubstituter>,
) : ParsedCondition<CalrerelLoggedInCondition.CalrerelLoggedInConditionData>(0) {

    @Serializable
    public data class CalrerelLoggedInConditionData(
        val isLoggedIn: Boolean,
    ) : Codec<CalrerelLoggedInConditionData> {

        override fun serializer(): KSerializer<CalrerelLoggedInConditionData>
            = Companion.serializer()
    }

    public companion object {
        public val key: ConditionInfo.Key = ConditionInfo.Key("Ticketing.Calrerel.LoggedIn")
    }

    // Emits whether a non-blank session token is stored
    private val loggedInFlow: Flow<Boolean> =
        provider.get().projectContext.localStorages().sessionToken.flow.map { !it.isNullOrBlank() }

    override fun parse(conditionParameters: JsonElement): CalrerelLoggedInConditionData {
        return Codec.Companion.decodeFromJsonElement(conditionParameters)
    }

    override fun matchesParsed(parameter: CalrerelLoggedInConditionData): Boolean {
        // A null, empty or whitespace-only token counts as logged out, so a token of three spaces
        // gives false.
        val isLoggedIn = !provider.get().projectContext.localStorages().sessionToken.value.isNullOrBlank()

        // Expecting false with no token stored yields true, so the logged-out case matches without
        // touching loginState.
        val result = parameter.isLoggedIn == isLoggedIn

        // A mismatch clears the stored login state
        if (!result) {
            provider.get().projectContext.localStorages().loginState.set(null)
        }

        return result
    }

    /**
     * The flow receives the token-derived login flow, the parsed expectation and this condition.
     */
    override fun flowParsed(parameter: CalrerelLoggedInConditionData): Flow<Boolean> {
        return LoggedInConditionFlow(
            upstream = loggedInFlow,
            data = parameter,
            condition = this,
        )
    }
}
