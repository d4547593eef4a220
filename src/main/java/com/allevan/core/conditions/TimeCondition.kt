/*
 * Checks whether the current time falls inside an optional window whose from and to strings are
 * converted with toZonedDateTime. matchesParsed answers once. flowParsed keeps re-sending the
 * answer on a fixed interval, so collectors see the window open and close. Both bounds are
 * inclusive, and a window with neither bound throws instead of matching.
 */
package com.allevan.core.conditions

import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import conditions.ParsedCondition
import dates.toZonedDateTime
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

internal class TimeCondition : ParsedCondition<TimeCondition.TimeConditionData>(0) {

    companion object {
        @JvmField
        val key = ConditionInfo.Key("LorroRen.Time")
    }

    /**
     * Both fields default to null, so either may be left out of the JSON. Leaving out both still
     * decodes but throws when evaluated.
     */
    @Serializable
    data class TimeConditionData(
        val from: String? = null,
        val to: String? = null,
    ) : Codec<TimeConditionData> {
        override fun serializer(): KSerializer<TimeConditionData> = Companion.serializer()
    }

    /**
     * Seconds between checks in flowParsed, so a boundary crossing can be reported up to 30
     * seconds late.
     */
    private val refreshInterval = 30L

    fun isInWindow(parameter: TimeConditionData): Boolean {
        // now is read once, so both bounds are compared against the same instant.
        val now: ZonedDateTime = ZonedDateTime.now()
        val startAt: ZonedDateTime? = parameter.from.toZonedDateTime(null)
        val endAt: ZonedDateTime? = parameter.to.toZonedDateTime(null)

        return when {
            startAt != null && endAt != null -> {
                // For example, from 09:00 to 17:00 matches at exactly 09:00 and exactly 17:00, but
                // not at 17:00:01.
                startAt <= now && endAt >= now
            }
            // With only a start, the window stays open indefinitely afterwards.
            startAt != null -> {
                startAt <= now
            }
            endAt != null -> {
                endAt >= now
            }
            else -> throw MissingTimeRangeException
        }
    }

    override fun matchesParsed(parameter: TimeConditionData): Boolean = isInWindow(parameter)

    // Re-evaluates the time window periodically.
    override fun flowParsed(parameter: TimeConditionData): Flow<Boolean> = channelFlow {
        // The first value is sent at once. The loop ends only when the collector cancels or
        // isInWindow throws, which fails the flow.
        while (true) {
            send(isInWindow(parameter))
            delay(refreshInterval.seconds)
        }
    }

    override fun parse(conditionParameters: JsonElement): TimeConditionData {
        return Codec.Companion.decodeFromJsonElement<TimeConditionData>(conditionParameters)
    }
}
