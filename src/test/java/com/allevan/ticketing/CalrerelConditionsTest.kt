/*
 * Checks two ticket conditions: the tickets condition against a fixed pair of tickets, and the
 * logged-in condition against the login state and session token held in storage. The tickets
 * condition is tried with name, exact-date and range criteria, first one at a time and then
 * together. The logged-in condition is fed an `isLoggedIn` flag, and the test checks both its
 * answer and what it does to the stored login.
 */
package com.allevan.ticketing

import app.install.StorageTestHost
import app.install.UrlSubstituter
import b3.calrerelStorage
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition.CalrerelTicketsConditionParameter
import injection.Injection
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolution.DependencyProvider

@RunWith(RobolectricTestRunner::class)
class CalrerelConditionsTest {
    /**
     * Rebuilt by setUp before every test, so no test sees another test's instance.
     */
    private lateinit var condition: CalrerelTicketsCondition

    /**
     * One ticket on 14 June and one on 15 June, both at 10:00 +02:00. Every date and range in the
     * test is chosen on or around these two days.
     */
    private val tickets = listOf(
        Ticket("Saturday pass", "q1", ZonedDateTime.parse("2025-06-14T10:00:00+02:00")),
        Ticket("Sunday pass", "q2", ZonedDateTime.parse("2025-06-15T10:00:00+02:00")),
    )

    @Before
    fun setUp() {
        // The storage host is started first, before the condition is built through the injection
        // scope.
        StorageTestHost.start()
        // The condition gets a DependencyProvider for UrlSubstituter from the shared injection
        // scope. The logged-in condition below is built the same way.
        condition = CalrerelTicketsCondition(DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit))
    }

    /**
     * Every criterion defaults to null, so each assert sets only the criteria it tests. The date
     * pair becomes a Between, and null stays null.
     */
    private fun matches(date: String? = null, name: String? = null, between: Pair<String, String>? = null) =
        condition.matches(
            tickets,
            CalrerelTicketsConditionParameter(date, name, between?.let { CalrerelTicketsConditionParameter.Between(it.first, it.second) }),
        )

    @Test
    fun nameDateAndBetweenRules() {
        assertTrue(matches(name = "Sunday pass"))
        // Name matching is case-sensitive: "sunday pass" does not match "Sunday pass".
        assertFalse(matches(name = "sunday pass"))
        assertTrue(matches(date = "2025-06-14"))
        assertFalse(matches(date = "2025-06-16"))
        assertTrue(matches(name = "Saturday pass", date = "2025-06-14"))
        // Both criteria must hold for the same ticket. A Saturday pass exists and a 15 June ticket
        // exists, but they are different tickets, so this gives false.
        assertFalse(matches(name = "Saturday pass", date = "2025-06-15"))
        assertTrue(matches(between = "2025-06-15" to "2025-06-20"))
        // 15–20 June covers the Sunday ticket, while 16–20 June covers neither ticket.
        assertFalse(matches(between = "2025-06-16" to "2025-06-20"))
        // an exact date and a range together, or no criterion at all, never match
        assertFalse(matches(date = "2025-06-14", between = "2025-06-14" to "2025-06-15"))
        assertFalse(matches())
    }

    @Test
    fun loggedInFollowsTheSessionTokenAndAMismatchClearsTheLogin() {
        // The store is opened with the same UrlSubstituter's projectContext that the condition
        // resolves.
        val store = calrerelStorage(Injection.scope().get<UrlSubstituter>().projectContext)
        val loggedIn = CalrerelLoggedInCondition(DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit))
        // This local helper hides the class-level matches and sends `{"isLoggedIn":<flag>}` as the
        // parameter.
        fun matches(isLoggedIn: Boolean) = loggedIn.matches(Json.parseToJsonElement("""{"isLoggedIn":$isLoggedIn}"""))
        store.loginState.set("fan@example.org")
        // A login is stored but no session token is set, so "not logged in" matches and the stored
        // login is left as it is.
        assertTrue(matches(false))
        assertEquals("fan@example.org", store.loginState.get())
        store.sessionToken.set("session-1")
        assertTrue(matches(true))
        // Once a token exists, expecting false is a mismatch, and the mismatch also clears the
        // stored login, as the next line checks.
        assertFalse(matches(false))
        assertNull(store.loginState.get())
    }
}
