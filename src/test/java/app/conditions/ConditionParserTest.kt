/*
 * Tests ConditionParserImpl, which turns a text predicate over ids into a tree of IdPredicate,
 * NotPredicate and CompoundPredicate nodes. The tree evaluates against a map from id to a Boolean
 * supplier or to a Flow. Binary operators fold left with no precedence, and NOT binds to the next
 * operand. A text that fails to parse is logged and becomes AlwaysFalsePredicate. Before each test
 * a Container is installed whose logger stores every message in logged, which the malformed-input
 * test reads.
 */
package app.conditions

import buildconfig.BuildConfigProvider
import container.Container
import injection.Injection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import logging.LogPrinter
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry

@RunWith(RobolectricTestRunner::class)
class ConditionParserTest {
    private val logged = ArrayList<String>()
    private val parser = ConditionParserImpl(object : BuildConfigProvider {
        override val sdkInt = 35
        override val manufacturer = "test"
        override val model = "test"
        override val osVersion = "15"
    })

    @Before
    fun container() {
        val loggers = LoggerProvider()
        loggers.printers.add(object : LogPrinter {
            override fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) {
                logged.add(message)
            }
        })
        Injection.container = Container(loggers, ModuleRegistry(), RuntimeEnvironment.getApplication())
    }

    /**
     * Wraps each value in a lambda, since evaluate takes suppliers keyed by id; LinkedHashMap
     * keeps the given order.
     */
    private fun eval(predicate: String, vararg values: Pair<String, Boolean>): Boolean =
        parser.parse(predicate).evaluate(LinkedHashMap(values.associate { (id, v) -> id to { v } }))

    @Test
    fun parsesAndEvaluatesAnExpression() {
        // With a=true, b=false, c=false, b OR c is false and NOT gives true, so a AND true is
        // true. Setting c=true makes the group true and the result false.
        assertTrue(eval("a AND NOT (b OR c)", "a" to true, "b" to false, "c" to false))
        assertFalse(eval("a AND NOT (b OR c)", "a" to true, "b" to false, "c" to true))
        assertFalse(eval("a AND NOT (b OR c)", "a" to false, "b" to false, "c" to false))
    }

    @Test
    fun foldsLeftWithoutPrecedence() {
        val a = IdPredicate("a"); val b = IdPredicate("b"); val c = IdPredicate("c")
        assertEquals(
            CompoundPredicate(CompoundPredicate(a, FilteringInfoState.OR, b), FilteringInfoState.AND, c),
            parser.parse("a OR b AND c"),
        )
        // Folded as (a OR b) AND c: true OR false is true, and AND false gives false, where
        // AND-first precedence would give true.
        assertFalse(eval("a OR b AND c", "a" to true, "b" to false, "c" to false))
    }

    @Test
    fun nestsNot() {
        assertEquals(NotPredicate(NotPredicate(IdPredicate("a"))), parser.parse("NOT NOT a"))
        assertEquals(
            CompoundPredicate(NotPredicate(IdPredicate("a")), FilteringInfoState.AND, IdPredicate("b")),
            parser.parse("NOT a AND b"),
        )
        assertTrue(eval("NOT (a AND NOT b)", "a" to true, "b" to true))
    }

    @Test
    fun keywordsAreNoIdsButMayStartOne() {
        // ORDER and NOTE-2 only begin with a keyword, so they stay ids, while a bare AND or a NOT
        // with nothing after it cannot parse.
        assertEquals(
            CompoundPredicate(IdPredicate("ORDER"), FilteringInfoState.OR, IdPredicate("NOTE-2")),
            parser.parse("ORDER OR NOTE-2"),
        )
        assertTrue(parser.parse("AND") is AlwaysFalsePredicate)
        assertTrue(parser.parse("a OR NOT") is AlwaysFalsePredicate)
    }

    @Test
    fun malformedPredicateIsLoggedAndAlwaysFalse() {
        val predicate = parser.parse("android AND")
        assertTrue(predicate is AlwaysFalsePredicate)
        assertFalse(predicate.evaluate(LinkedHashMap(mapOf("android" to { true }))))
        assertEquals(listOf("Exception parsing predicate \"android AND\""), logged)
    }

    /**
     * An id missing from the map makes evaluation throw IllegalStateException instead of reading
     * as false.
     */
    @Test(expected = IllegalStateException::class)
    fun missingIdThrows() {
        eval("a AND b", "a" to true)
    }

    @Test
    fun evaluatesOverFlows() = runBlocking {
        val a = MutableStateFlow(true)
        val past = MutableStateFlow(false)
        val flows = LinkedHashMap<String, Flow<*>>(mapOf("android" to a, "past" to past))
        // evaluateFlow hands back an untyped Flow, so it is cast. Each first() reads the current
        // flow values, so the second read sees past set to true.
        @Suppress("UNCHECKED_CAST")
        val result = parser.parse("android AND NOT past").evaluateFlow(flows) as Flow<Boolean>
        assertTrue(result.first())
        past.value = true
        assertFalse(result.first())
        @Suppress("UNCHECKED_CAST")
        assertFalse((parser.parse("android AND").evaluateFlow(flows) as Flow<Boolean>).first())
    }
}
