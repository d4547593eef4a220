/*
 * Tests IsInMyActivitiesCondition and IsInMyPerformersCondition, each built on a
 * FavoritesCollection of ids and read against JSON params naming one item. observe yields a flow
 * that reports whether the item is in the collection, and matches answers the same question at
 * once. Ids backs both reads with one MutableStateFlow, so setting its value is seen by both.
 */
package app.events.module

import binding.ComponentKind
import com.allevan.event.activity.conditions.IsInMyActivitiesCondition
import com.allevan.event.performers.conditions.IsInMyPerformersCondition
import container.Container
import favorites.FavoritesCollection
import injection.Injection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry

@RunWith(RobolectricTestRunner::class)
class MyItemsConditionsTest {
    /** The ids a user keeps, as the stores hold them. */
    private class Ids<T> : FavoritesCollection<T> {
        /**
         * Starts empty, so each condition first answers false.
         */
        val state = MutableStateFlow(emptySet<T>())
        override fun getItemIds(): Set<T> = state.value
        override fun getItemsFlow(): Flow<Set<T>> = state
    }

    @Before
    fun setUp() {
        val registry = ModuleRegistry()
        registry.registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json { ignoreUnknownKeys = true } }
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
    }

    @Test
    fun isInMyActivitiesAnswersNowAndAsTheActivitiesChange() = runBlocking {
        val ids = Ids<Long>()
        val condition = IsInMyActivitiesCondition(ids)
        // The JSON holds activityId 4 as a number and the set holds 4L, matching the Long ids the
        // collection is typed for.
        val quizNight = buildJsonObject { put("activityId", 4) }

        assertEquals(false, condition.observe(quizNight).first())
        ids.state.value = setOf(4L)
        // observe is called again after the change, and the test reads only the first value of
        // each new flow.
        assertEquals(true, condition.observe(quizNight).first())
        assertEquals(true, condition.matches(quizNight))
    }

    @Test
    fun isInMyPerformersAnswersNowAndAsThePerformersChange() = runBlocking {
        val ids = Ids<String>()
        val condition = IsInMyPerformersCondition(ids)
        // Performers are keyed by the string id in performerId.
        val ada = buildJsonObject { put("performerId", "ada-lane") }

        assertEquals(false, condition.observe(ada).first())
        ids.state.value = setOf("ada-lane")
        assertEquals(true, condition.observe(ada).first())
        assertEquals(true, condition.matches(ada))
    }
}
