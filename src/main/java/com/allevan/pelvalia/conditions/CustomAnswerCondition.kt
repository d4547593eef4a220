/*
 * Decides a condition from the attendee's stored custom answers. parse turns the condition's JSON
 * into CustomAnswerConditionData, with method defaulting to EQUALS. matchesParsed gives a one-time
 * result through checkWithData. flowParsed pairs the storage's flow with this condition and the
 * parsed data, so the result can follow later changes to the stored answers.
 */
package com.allevan.pelvalia.conditions

import app.install.UrlSubstituter
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import resolution.DependencyProvider
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import storage.Storage
import ticketing.conditions.CustomAnswerConditionFlow

/**
 * Holds when the attendee's stored answer to [CustomAnswerConditionData.question] (a custom answer's
 * position, "0" for the first) matches [CustomAnswerConditionData.answer] by the given [Method].
 */
class CustomAnswerCondition(private val localStorage: DependencyProvider<UrlSubstituter>) :
    ParsedCondition<CustomAnswerCondition.CustomAnswerConditionData>() {

    @Serializable
    enum class Method {
        /**
         * These serial names are the spellings expected in the condition's JSON.
         */
        @SerialName("equals") EQUALS,
        @SerialName("contains") CONTAINS,
    }

    @Serializable
    data class CustomAnswerConditionData(
        val question: String,
        val answer: String,
        val method: Method = Method.EQUALS,
    ) : Codec<CustomAnswerConditionData> {
        override fun serializer(): KSerializer<CustomAnswerConditionData> = CustomAnswerConditionData.serializer()
    }

    /**
     * A new Storage wrapper is built from the provider on each access.
     */
    private val storage get() = Storage(localStorage.get())

    /** The stored answer checked against [data]; no stored answer never matches. */
    fun checkWithData(data: CustomAnswerConditionData): Boolean = storage.readState { state ->
        val stored = state.answers[data.question] ?: return@readState false
        // Both methods ignore case. For a stored "Vip Pass", the answer "vip pass" matches by
        // EQUALS, and "vip" matches only by CONTAINS. An empty answer matches any stored answer
        // under CONTAINS.
        when (data.method) {
            Method.EQUALS -> stored.equals(data.answer, ignoreCase = true)
            Method.CONTAINS -> stored.contains(data.answer, ignoreCase = true)
        }
    }

    override fun matchesParsed(parsed: CustomAnswerConditionData) = checkWithData(parsed)

    override fun flowParsed(parsed: CustomAnswerConditionData): Flow<Boolean> =
        CustomAnswerConditionFlow(storage.flow, this, parsed)

    override fun parse(element: JsonElement) = Codec.Companion.decodeFromJsonElement<CustomAnswerConditionData>(element)

    companion object {
        @JvmField
        val KEY = ConditionInfo.Key("Pelvalia.CustomAnswer")
    }
}
