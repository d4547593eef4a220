/*
 * Checks ConditionSetSource and several single conditions resolved from a container built before
 * each test. That container holds ConditionsModule plus bindings for Context, Json, fixed build
 * values and a condition under Test.Throws whose methods always throw. A log printer collects
 * every message, so tests can check what is logged when a condition is missing or fails. Sets are
 * checked through both isSatisfied and the first value of observe, which must agree. Time
 * re-checks are driven by a dispatcher that records each requested delay and shortens it.
 */
package conditions

import android.content.Context
import android.telephony.TelephonyManager
import app.conditions.wiring.ConditionsModule
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import buildconfig.BuildConfigProvider
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.ConditionSet
import container.Container
import errors.ConditionParseException
import injection.Injection
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import logging.LogLevel
import logging.LogPrinter
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.time.ZonedDateTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

@RunWith(RobolectricTestRunner::class)
class ConditionSetSourceTest {
    /**
     * A thread-safe list, so messages printed from coroutine threads are collected without extra
     * locking.
     */
    private val logged = CopyOnWriteArrayList<String>()
    /**
     * The same key serves as the binding qualifier below and as the condition name "Test.Throws"
     * in the fallback test.
     */
    private val throwing = ConditionInfo.Key("Test.Throws")

    @Before
    fun container() {
        val loggers = LoggerProvider()
        loggers.printers += object : LogPrinter {
            override fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) {
                logged += message
            }
        }
        val context = RuntimeEnvironment.getApplication()
        // The carrier test compares against this SIM operator name.
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperatorName("Sample Carrier")
        val registry = ModuleRegistry()
        registry.add(ConditionsModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { context }
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(BuildConfigProvider::class, ComponentKind.SINGLETON, Unit) {
                    object : BuildConfigProvider {
                        override val sdkInt = 35
                        override val manufacturer = "test"
                        override val model = "test"
                        override val osVersion = "15"
                    }
                }
                // A PROVIDER binding keyed by `throwing`. Both of its methods throw, so any check
                // of this condition goes down the failure path.
                registrar.bind(Condition::class, ComponentKind.PROVIDER, throwing) {
                    object : Condition {
                        override fun observe(jsonElement: JsonElement?): Flow<Boolean> = throw IllegalStateException("broken")
                        override fun matches(jsonElement: JsonElement?): Boolean = throw IllegalStateException("broken")
                    }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // The container is installed on Injection before the registry loads.
        Injection.container = Container(loggers, registry, context)
        registry.load(emptyList())
    }

    /**
     * A getter, so the source is resolved anew on every access.
     */
    private val source get() = Injection.scope().get<ConditionSetSource>()

    /**
     * The condition's key name is used as the qualifier to resolve a single condition.
     */
    private fun condition(name: String) = Injection.scope().get<Condition>(ConditionInfo.Key(name))

    /**
     * Builds a ConditionInfo whose params come from the builder block. The fallback defaults to
     * false.
     */
    private fun info(name: String, fallback: Boolean = false, params: JsonObjectBuilder.() -> Unit = {}) =
        ConditionInfo(ConditionInfo.Key(name), buildJsonObject(params), fallback)

    private fun platform(value: String) = info("Core.Platform") { put("platform", value) }

    /**
     * Each bound is added only when it is non-null, written as ZonedDateTime.toString. Passing
     * null for both gives an empty object.
     */
    private fun time(from: ZonedDateTime?, to: ZonedDateTime?) = buildJsonObject {
        from?.let { put("from", it.toString()) }
        to?.let { put("to", it.toString()) }
    }

    /**
     * Returns isSatisfied and also asserts that the first value of observe equals it, so every set
     * test covers both paths.
     */
    private fun ConditionSetSource.both(set: ConditionSet) = isSatisfied(set).also { assertEquals(it, runBlocking { observe(set).first() }) }

    @Test
    fun aSetHoldsWhileItsPredicateOverItsConditionsHolds() {
        // The window ended yesterday, so "ended" is false and "NOT ended" is true.
        val ended = info("LorroRen.Time") { put("to", ZonedDateTime.now().minusDays(1).toString()) }
        val conditions = mapOf("android" to platform("android"), "ios" to platform("ios"), "ended" to ended)
        // android=true, ios=false, ended=false. So "android AND NOT ended" is true, "android AND
        // ios" is false, and "ios OR NOT ended" is false OR true, which is true.
        assertTrue(source.both(ConditionSet("android AND NOT ended", conditions)))
        assertFalse(source.both(ConditionSet("android AND ios", conditions)))
        assertTrue(source.both(ConditionSet("ios OR NOT ended", conditions)))
    }

    @Test
    fun anUnresolvedOrFailingConditionGivesItsFallback() {
        // "unknown" has no binding and keeps the default fallback false. "broken" throws and takes
        // the given fallback. So the set gives false OR false = false, or false OR true = true.
        val set = { fallback: Boolean -> ConditionSet("unknown OR broken", mapOf("unknown" to info("Core.Unknown"), "broken" to info("Test.Throws", fallback))) }
        assertFalse(source.both(set(false)))
        assertTrue(source.both(set(true)))
        // Both failure kinds are logged, and the messages include the key or the ConditionInfo's
        // toString.
        assertTrue(logged.any { it.startsWith("Condition was not resolved for Key(name=Core.Unknown, version=1)") })
        assertTrue(logged.any { it.startsWith("Condition checking failed for ConditionInfo(key=Key(name=Test.Throws") })
    }

    @Test
    fun platformIsAndroidInAnyCase() {
        val platform = condition("Core.Platform")
        // Platform comparison ignores case: "ANDROID" matches.
        assertTrue(platform.matches(JsonObject(mapOf("platform" to JsonPrimitive("ANDROID")))))
        assertFalse(platform.matches(JsonObject(mapOf("platform" to JsonPrimitive("ios")))))
    }

    @Test
    fun badOrMissingParamsAreAConditionParseException() {
        val platform = condition("Core.Platform")
        // A non-object, an object without "platform", and null all raise ConditionParseException.
        // For observe, the exception comes from the call itself, since the flow is never collected
        // here.
        assertThrows(ConditionParseException::class.java) { platform.matches(JsonPrimitive("android")) }
        assertThrows(ConditionParseException::class.java) { platform.observe(JsonObject(mapOf("os" to JsonPrimitive("android")))) }
        assertThrows(ConditionParseException::class.java) { platform.matches(null) }
    }

    @Test
    fun carrierIsTheSimOperatorName() {
        val carrier = condition("Core.Carrier")
        assertTrue(carrier.matches(buildJsonObject { putJsonArray("carriers") { add(JsonPrimitive("Other")); add(JsonPrimitive("Sample Carrier")) } }))
        // Unlike platform, carrier comparison is case-sensitive: the lowercase name fails.
        assertFalse(carrier.matches(buildJsonObject { putJsonArray("carriers") { add(JsonPrimitive("sample carrier")) } }))
    }

    @Test
    fun appVersionIsBoundAndListsTheVersion() {
        val version = condition("Core.AppVersion")
        // The running app version is among "19" and "20", but is not "21".
        assertTrue(version.matches(buildJsonObject { putJsonArray("versions") { add(JsonPrimitive("19")); add(JsonPrimitive("20")) } }))
        assertFalse(runBlocking { version.observe(buildJsonObject { putJsonArray("versions") { add(JsonPrimitive("21")) } }).first() })
    }

    @Test
    fun timeHasOptionalBoundsAndNeedsOne() {
        val time = condition("LorroRen.Time")
        val now = ZonedDateTime.now()
        // Worked cases relative to now: a window from −1h to +1h holds. A window from −1h with no
        // end holds. A start at +1h does not hold yet. An end at −1h is already over. A window
        // from +1h to +2h has not begun.
        assertTrue(time.matches(time(now.minusHours(1), now.plusHours(1))))
        assertTrue(time.matches(time(now.minusHours(1), null)))
        assertFalse(time.matches(time(now.plusHours(1), null)))
        assertFalse(time.matches(time(null, now.minusHours(1))))
        assertFalse(time.matches(time(now.plusHours(1), now.plusHours(2))))
        // With neither bound the condition cannot be checked, so the set takes its fallback in
        // both directions.
        val unbounded = { fallback: Boolean -> ConditionSet("t", mapOf("t" to info("LorroRen.Time", fallback))) }
        assertTrue(source.both(unbounded(true)))
        assertFalse(source.both(unbounded(false)))
    }

    /** Runs the coroutines on Dispatchers.Default but lets each delay last [realMillis] only, recording what was asked. */
    @OptIn(InternalCoroutinesApi::class)
    private class ShortDelays(private val realMillis: Long) : CoroutineDispatcher(), Delay {
        /**
         * Records every delay the coroutines request, in milliseconds.
         */
        val asked = CopyOnWriteArrayList<Long>()
        override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)
        /**
         * The delay is not honoured. The continuation sleeps realMillis on Dispatchers.Default and
         * then resumes, so a 30 s re-check passes in 400 ms.
         */
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            asked += timeMillis
            Dispatchers.Default.dispatch(continuation.context, Runnable { Thread.sleep(realMillis); continuation.resume(Unit) })
        }
    }

    @Test
    fun timeIsCheckedAgainEveryThirtySecondsAndFlipsWhenTheWindowEnds() {
        val delays = ShortDelays(realMillis = 400)
        // The window closes one second from now. After about three shortened delays (3 × 400 ms =
        // 1.2 s), a re-check finds it over.
        val window = time(null, ZonedDateTime.now().plusSeconds(1))
        val values = runBlocking(delays) {
            // transformWhile emits every value and stops after the first false. The collected list
            // therefore ends at the flip.
            condition("LorroRen.Time").observe(window).transformWhile { emit(it); it }.toList()
        }
        assertTrue(values.size >= 2)
        // Exactly one false, and it is the last value. Every value before it is true.
        assertEquals(listOf(false), values.filter { !it })
        assertTrue(values.first())
        // Every requested delay is exactly 30 000 ms, which is the re-check interval.
        assertTrue(delays.asked.isNotEmpty() && delays.asked.all { it == 30_000L })
    }

    @Test
    fun metadataQueryFollowsTheSourceState() = runBlocking {
        // One reference is kept, so observe and the later state writes go through the same object.
        val source = source
        // The set holds while the source state has no bottomSheetContainer, as the expected values
        // show.
        val set = ConditionSet("noSheet", mapOf("noSheet" to info("Core.MetadataQuery") { put("query", "!.bottomSheetContainer") }))
        val values = CopyOnWriteArrayList<Boolean>()
        // Collects the first three emissions into values, then the job ends.
        val job = launch { source.observe(set).take(3).toList(values) }
        // runBlocking runs on a single thread, so yielding lets the collector take each value
        // before the state is changed again. Without this, updates could be merged.
        while (values.size < 1) yield()
        source.state.value = buildJsonObject { put("bottomSheetContainer", buildJsonObject { put("id", "pin") }) }
        while (values.size < 2) yield()
        source.state.value = JsonObject(emptyMap())
        job.join()
        // Expected sequence: true with no sheet, false once a sheet is present, and true again
        // after the state is emptied.
        assertEquals(listOf(true, false, true), values.toList())
        // The state was left empty, so noSheet is true and "NOT noSheet" is false.
        assertFalse(source.isSatisfied(set.copy(predicate = "NOT noSheet")))
    }
}
