/*
 * Decides whether stored Calrerel tickets meet criteria given as JSON: an exact day, a title, or
 * an inclusive day range. parse decodes the JSON into a CalrerelTicketsConditionParameter.
 * matchesParsed checks the current ticket list once, while flowParsed hands the storage's ticket
 * flow, this condition and the parameters to TicketsConditionFlow. Both cast their codec to the
 * parameter type, so they expect the object that parse returned.
 */
package com.allevan.ticketing.providers.calrerel.conditions

import resolution.DependencyProvider
import injection.ParametersHolder
import app.install.UrlSubstituter
import com.allevan.core.conditions.ConditionInfo
import com.allevan.ticketing.models.Ticket
import norrevia.TicketsConditionFlow
import conditions.ParsedCondition
import b3.calrerelStorage
import geomap.getResolver
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import qualifiers.NoQualifier
import serialization.codec.Codec
import logging.error

class CalrerelTicketsCondition(
    private val urlSubstituterProvider: DependencyProvider<UrlSubstituter>
) : ParsedCondition<Codec<*>>() {

    /**
     * Every field defaults to null; matches rejects parameters with none set, or with both date
     * and between set.
     */
    @Serializable
    data class CalrerelTicketsConditionParameter(
        val date: String? = null,
        val name: String? = null,
        val between: Between? = null
    ) : Codec<CalrerelTicketsConditionParameter> {
        override fun serializer(): KSerializer<CalrerelTicketsConditionParameter> = Companion.serializer()

        /**
         * Both bounds use the yyyy-MM-dd pattern and are inclusive.
         */
        @Serializable
        data class Between(
            val date1: String,
            val date2: String
        )
    }

    companion object {
        val key = ConditionInfo.Key("Ticketing.Calrerel.Tickets")
    }

    private val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    override fun parse(conditionParameters: JsonElement): CalrerelTicketsConditionParameter {
        val codecCompanion = Codec.Companion
        val parameters = emptyArray<Any?>()
        // The Json instance comes from the resolver, so the decoding settings are whatever it is
        // configured with there.
        val json = getResolver().get<Json>(NoQualifier.INSTANCE) { ParametersHolder(*parameters) }
        val decoded = try {
            json.decodeFromJsonElement(
                json.serializersModule.serializer(typeOf<CalrerelTicketsConditionParameter>()),
                conditionParameters
            )
        } catch (e: SerializationException) {
            getResolver().logger.error(
                "JsonElement decoding of ${codecCompanion.javaClass} went wrong: ${e.message}"
            )
            // The decoding error is logged and then rethrown, so the caller still sees the
            // failure.
            throw e
        }
        return decoded as CalrerelTicketsConditionParameter
    }

    override fun matchesParsed(codec: Codec<*>): Boolean {
        // A codec of any other type fails here with a ClassCastException.
        val parameters = codec as CalrerelTicketsConditionParameter

        val storage = calrerelStorage(
            urlSubstituterProvider.get().projectContext
        )
        // getValue reads one snapshot of the tickets, so a later change needs flowParsed to be
        // seen.
        return matches(storage.tickets.getValue(), parameters)
    }

    override fun flowParsed(codec: Codec<*>): Flow<Boolean> {
        val parameters = codec as CalrerelTicketsConditionParameter

        val storage = calrerelStorage(
            urlSubstituterProvider.get().projectContext
        )
        return TicketsConditionFlow(storage.tickets.flow, this, parameters)
    }

    private fun parseDate(date: String?): LocalDate? {
        if (date == null) return null
        // Absent or malformed text gives null instead of an exception.
        return runCatching { LocalDate.parse(date, dateFormatter) }.getOrNull()
    }

    internal fun matches(tickets: List<Ticket>, codec: CalrerelTicketsConditionParameter): Boolean {
        val between = codec.between
        val expectedName = codec.name
        val expectedDate = codec.date
        // At least one criterion is required, and an exact date cannot be combined with a date range
        if ((expectedDate == null && expectedName == null && between == null) || (expectedDate != null && between != null)) return false

        val parsedDate = parseDate(expectedDate)
        // A ticket must meet every given criterion at once; an empty list gives false.
        return tickets.any { ticket ->
            val ticketDate = ticket.startDate?.toLocalDate()
            val dateOk = parsedDate == null || (ticketDate != null && ticketDate.isEqual(parsedDate))
            val nameOk = expectedName == null || expectedName == ticket.primaryTitle

            if (dateOk && nameOk) {
                if (between != null) {
                    val date1 = parseDate(between.date1)
                    val date2 = parseDate(between.date2)
                    // The range is inclusive: with date1 on day 1 and date2 on day 10, a ticket on
                    // day 10 matches and one on day 11 does not. A malformed bound, or a date1
                    // later than date2, matches no ticket.
                    date1 != null && date2 != null && ticketDate != null && !ticketDate.isBefore(date1) && !ticketDate.isAfter(date2)
                } else true
            } else {
                false
            }
        }
    }

}
