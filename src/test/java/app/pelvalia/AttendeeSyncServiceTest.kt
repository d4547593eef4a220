/*
 * Runs AttendeeSyncService on its own, with an HttpClient that answers from a per-URL map and a
 * content store whose only tag and project is "fest". A minimal container binds Json and this
 * test's storage. The store gets a token and a user id before the service is built, and building
 * the service is enough to start its work on the test scope. The service's requests are recorded
 * with their Authorization header. The entries it dispatches are collected and compared with the
 * stored state.
 */
package app.pelvalia

import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpErrors
import app.jalveria.HttpRequest
import app.preferences.PreferenceHelper
import app.remotestate.RemoteStateListener
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.content.manager.Content
import com.allevan.core.remotestate.RemoteStateEntry
import container.Container
import content.async.ContentStore
import content.async.TagProvider
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LoggerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registration.RegistrationConfiguration
import registration.RegistrationStore
import registry.ModuleRegistry
import resolution.ComponentResolver
import resolution.DependencyProvider
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AttendeeSyncServiceTest {
    /**
     * Storage for project "fest", shared by the container binding and the PreferenceHelper below.
     */
    private val localStorage = UrlSubstituter("fest", PreferencesStorage())
    private val store = PreferenceHelper.of(localStorage.projectContext)
    /**
     * These lists are written from the service's coroutines on Dispatchers.Default and read by the
     * test thread, hence copy-on-write.
     */
    private val entries = CopyOnWriteArrayList<RemoteStateEntry>()
    private val requested = CopyOnWriteArrayList<String>()
    private val answers = mutableMapOf<String, () -> String>()
    /**
     * With SupervisorJob, one failing child does not cancel the others; the whole scope is
     * cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val http = object : HttpClient {
        override fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement> = flow {
            // Each request is recorded as "URL header", so the token sent can be checked
            // afterwards.
            requested += "${request.url} ${request.headers["Authorization"]}"
            // An unknown URL throws NoSuchElementException from getValue inside the flow; an
            // answer lambda may itself throw to act as an HTTP error.
            emit(Json.parseToJsonElement(answers.getValue(request.url.toString())()))
        }
        // Only request is implemented; a call to any of these throws at once.
        override fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray> = throw UnsupportedOperationException()
        override fun send(request: HttpRequest, timeout: Duration?): Flow<String> = throw UnsupportedOperationException()
        override fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File> = throw UnsupportedOperationException()
    }

    private val contents = object : ContentStore, TagProvider {
        // Reports "fest" as the only tag and project; every content lookup returns nothing.
        override fun tags(): Flow<Set<String>?> = flowOf(setOf("fest"))
        override fun projectIds() = setOf("fest")
        override fun currentContent(): Content? = null
        override fun getContent(project: String): List<Content> = emptyList()
        override fun contentForProject(project: String): Content? = null
        override fun processContent(content: Content, force: Boolean): Flow<Content> = throw UnsupportedOperationException()
        override fun applyContent(content: Content, force: Boolean): Flow<Content> = throw UnsupportedOperationException()
    }

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                // Each binding returns the same instance on every resolution.
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { localStorage }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // Injection.container is global, so each test replaces it before the service resolves
        // anything.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // The user id fills the request paths (…/tokens/A-1), and the token becomes the Bearer
        // header.
        store.authToken.set("jwt-1")
        store.userId.set("A-1")
    }

    @After
    fun stop() = scope.cancel()

    private fun startService() {
        val registrations = RegistrationStore()
        registrations.configuration.value = RegistrationConfiguration("http://127.0.0.1/p", "kiba", "fest", "fest")
        // The instance is not kept, because construction alone starts the sync on scope.
        AttendeeSyncService(
            DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit), store,
            object : RemoteStateListener { override fun dispatch(entry: RemoteStateEntry) { entries += entry } },
            http, registrations, contents, scope, Json { ignoreUnknownKeys = true },
        )
    }

    /**
     * Polls every 50 ms for up to 10 s, then asserts once more, so a timeout fails the test
     * instead of passing silently.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(check())
    }

    @Test
    fun theAttendeesAnswersAndCardsBecomeTheStoredAndDispatchedPelvaliaState() {
        // The tokens answer supplies the answers with null cards, and the profile answer supplies
        // the cards.
        answers["http://127.0.0.1/p/brand/kiba/event/fest/attendee/tokens/A-1"] = { """{"answers":{"0":"Vegetarian"},"virtualAccessCards":null}""" }
        answers["http://127.0.0.1/p/brand/kiba/event/fest/attendee/token/A-1/profile"] = { """{"attendee":{"postalCode":"10115"},"virtualAccessCards":["VIP"]}""" }
        startService()
        // The last of two dispatched entries holds both parts, which shows they are merged rather
        // than the later one replacing the earlier.
        waitFor { entries.size >= 2 }
        val last = entries.last()
        assertEquals("pelvalia", last.key)
        val value = last.value!!.jsonObject
        assertEquals("Vegetarian", value.getValue("answers").jsonObject.getValue("0").jsonPrimitive.content)
        // The camelCase virtualAccessCards of the response is dispatched as virtual_access_cards.
        assertEquals("VIP", value.getValue("virtual_access_cards").jsonArray.single().jsonPrimitive.content)
        assertTrue(requested.all { it.endsWith(" Bearer jwt-1") })
        // The same cards are also written to the stored state.
        assertEquals(listOf("VIP"), store.state.get().virtualAccessCards)
    }

    @Test
    fun aRefusedTokenIsForgotten() {
        // A 401 on the tokens call; the profile call fails with a 500.
        answers["http://127.0.0.1/p/brand/kiba/event/fest/attendee/tokens/A-1"] = { throw HttpErrors.HttpResponseException(401) }
        answers["http://127.0.0.1/p/brand/kiba/event/fest/attendee/token/A-1/profile"] = { throw HttpErrors.HttpResponseException(500) }
        startService()
        waitFor { store.authToken.get() == null }
        // Forgetting the token also clears the stored JWT, and no state is dispatched.
        assertNull(store.jwt.get())
        assertTrue(entries.isEmpty())
    }
}
