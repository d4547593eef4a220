/*
 * Tests ElvetixDeferredCommand, which replays a stored ElvetixCheckIn as a POST through
 * HttpClient. loadStates returns the states to keep, and an empty set means the check-in is
 * dropped. The fake client records each request and throws failure when one is set; the fake
 * analytics provider records each event as its name and parameter values. Setup binds Json and
 * Analytics into a fresh container and stores an auth token and user id, which the command reads
 * from the same PreferenceHelper.
 */
package app.elvetix

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import app.analytics.Analytics
import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpErrors
import app.jalveria.HttpRequest
import app.preferences.PreferenceHelper
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.deferredcommand.DeferredCommandState
import com.allevan.pelvalia.elvetix.ElvetixCheckIn
import container.Container
import injection.Injection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ElvetixDeferredCommandTest {
    private val requests = mutableListOf<HttpRequest>()
    private val events = mutableListOf<String>()
    private val provider = object : AnalyticsProvider {
        override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {
            events += "${name.name} ${parameters.values.joinToString()}"
        }
    }
    /**
     * Set by a test before running; null lets the fake request succeed.
     */
    private var failure: Throwable? = null
    private val localStorage = UrlSubstituter("fest", PreferencesStorage())
    /**
     * A getter, so each use reads the preferences of localStorage's project context anew.
     */
    private val store get() = PreferenceHelper.of(localStorage.projectContext)

    private val http = object : HttpClient {
        // The flow is cold: the request is recorded and failure thrown only when the command
        // collects it.
        override fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray> = flow {
            requests += request
            failure?.let { throw it }
            emit(ByteArray(0))
        }
        override fun send(request: HttpRequest, timeout: Duration?): Flow<String> = throw UnsupportedOperationException()
        override fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement> = throw UnsupportedOperationException()
        override fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File> = throw UnsupportedOperationException()
    }

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { provider }
                registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(provider)) }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        store.authToken.set("jwt-1")
        store.userId.set("A-1")
    }

    /**
     * Built on each access with the logger of the installed container, so it must not be read
     * before container() has run.
     */
    private val command get() = ElvetixDeferredCommand(http, localStorage, Injection.scope().logger)

    /**
     * toCommandState comes from the ElvetixDeferredCommand companion, hence the with block;
     * attempts seeds the stored retry count.
     */
    private fun state(attempts: Int = 0) = with(ElvetixDeferredCommand) {
        ElvetixCheckIn("http://127.0.0.1/checkin/", "M-100", "fest", attempts).toCommandState()
    }

    private fun run(state: DeferredCommandState) = runBlocking { command.loadStates(state) }

    /**
     * Reads the retry count back by decoding the single kept state's data bytes as an
     * ElvetixCheckIn.
     */
    private fun attempts(states: Set<DeferredCommandState>) =
        Json.decodeFromString(ElvetixCheckIn.serializer(), String(states.single().data!!)).attempts

    @Test
    fun aCheckInThatGoesThroughIsDroppedAfterPostingModuleAndUser() {
        assertTrue(run(state()).isEmpty())
        val request = requests.single()
        // The URL is the check-in base followed by the module id M-100 and the user id A-1.
        assertEquals("http://127.0.0.1/checkin/M-100/A-1", request.url.toString())
        assertEquals("POST", request.method)
        assertEquals("Bearer jwt-1", request.headers["Authorization"])
        assertEquals(listOf("fan_scan/checkin_success M-100"), events)
    }

    @Test
    fun anUnknownModuleIsDropped() {
        failure = HttpErrors.HttpResponseException(404)
        assertTrue(run(state()).isEmpty())
        assertEquals(listOf("fan_scan/checkin_failure M-100"), events)
    }

    @Test
    fun aRefusedTokenIsClearedAndTheCheckInKeptWithoutCallingAgain() {
        failure = HttpErrors.HttpResponseException(401)
        val kept = run(state())
        assertEquals(0, attempts(kept))
        assertNull(store.jwt.get())
        // Rerunning the kept state returns it unchanged while requests stays at one, so once the
        // token is cleared no second request is made.
        assertEquals(kept, run(kept.single()).also { assertEquals(1, requests.size) })
    }

    @Test
    fun otherHttpErrorsAreRetriedTwiceThenDropped() {
        failure = HttpErrors.HttpResponseException(500)
        // With a 500 the count goes from 0 to 1, then from 1 to 2, and the third failure drops the
        // state.
        val first = run(state())
        assertEquals(1, attempts(first))
        val second = run(first.single())
        assertEquals(2, attempts(second))
        assertTrue(run(second.single()).isEmpty())
    }

    @Test
    fun aConnectionFailureKeepsTheCheckInWithoutCountingIt() {
        failure = IOException("offline")
        // A state at attempts 2, which a further HTTP error would drop, is kept with its count
        // unchanged when the request fails with an IOException.
        assertEquals(2, attempts(run(state(attempts = 2))))
    }
}
