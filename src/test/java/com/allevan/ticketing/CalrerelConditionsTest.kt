package com.allevan.ticketing

import app.install.UrlSubstituter
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition.CalrerelTicketsConditionParameter
import container.Container
import injection.Injection
import java.time.ZonedDateTime
import logging.LoggerProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.DependencyProvider

@RunWith(RobolectricTestRunner::class)
class CalrerelTicketsConditionTest {
    private lateinit var condition: CalrerelTicketsCondition

    private val tickets = listOf(
        Ticket("Saturday pass", "q1", ZonedDateTime.parse("2025-06-14T10:00:00+02:00")),
        Ticket("Sunday pass", "q2", ZonedDateTime.parse("2025-06-15T10:00:00+02:00")),
    )

    @Before
    fun setUp() {
        val registry = ModuleRegistry()
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        condition = CalrerelTicketsCondition(DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit))
    }

    private fun matches(date: String? = null, name: String? = null, between: Pair<String, String>? = null) =
        condition.matches(
            tickets,
            CalrerelTicketsConditionParameter(date, name, between?.let { CalrerelTicketsConditionParameter.Between(it.first, it.second) }),
        )

    @Test
    fun nameDateAndBetweenRules() {
        assertTrue(matches(name = "Sunday pass"))
        assertFalse(matches(name = "sunday pass"))
        assertTrue(matches(date = "2025-06-14"))
        assertFalse(matches(date = "2025-06-16"))
        assertTrue(matches(name = "Saturday pass", date = "2025-06-14"))
        assertFalse(matches(name = "Saturday pass", date = "2025-06-15"))
        assertTrue(matches(between = "2025-06-15" to "2025-06-20"))
        assertFalse(matches(between = "2025-06-16" to "2025-06-20"))
        // an exact date and a range together, or no criterion at all, never match
        assertFalse(matches(date = "2025-06-14", between = "2025-06-14" to "2025-06-15"))
        assertFalse(matches())
    }
}
