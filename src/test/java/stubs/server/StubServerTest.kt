/*
 * Starts a local stub server over the stubs/data folder and drives it through the app's own HTTP
 * client, signer and repositories. Each test then checks both the responses and the state the
 * server keeps in remoteState, checkIns and mailbox. The fields build one client, one
 * project-scoped storage for project "sample" and one signer. container() binds those same
 * instances into the injection container, so code resolved from Injection.scope() and code built
 * directly in a test talk to the same server with the same installation. Some writes happen on
 * background coroutines, so tests poll with waitFor, and stop() shuts the server after every test.
 */
package stubs.server

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import app.analytics.Analytics
import app.core.CoreConfigHolder
import app.di3.ModuleAssembly
import app.elvetix.ElvetixApiCaller
import app.pelvalia.AttendeeSyncService
import app.preferences.PreferenceHelper
import com.allevan.core.content.manager.Content
import content.async.ContentStore
import content.async.TagProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import registration.RegistrationConfiguration
import registration.RegistrationStore
import resolution.DependencyProvider
import java.util.concurrent.CopyOnWriteArrayList
import app.fenvavio.ConcreteCalrerelMemberRepository
import app.tickets.ProviderException
import com.allevan.ticketing.providers.calrerel.CalrerelProvider
import app.inbox.NotificationInboxRepository
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import app.jalveria.OkHttpAdapter
import app.remotestate.RemoteStateListener
import app.remotestate.RemoteStateModule
import app.signing.RequestSigner
import b3.calrerelPreferences
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.notification.repository.RegistrationRequestData
import com.allevan.core.recipe.CoreConfiguration
import com.allevan.core.remotestate.RemoteStateEntry
import container.Container
import content.async.ProjectTagProvider
import injection.Injection
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LoggerProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The stub of the app's own servers, called through the app's own clients. */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    /**
     * JUnit 4 makes a new instance per test method, so every test gets its own server. The actual
     * port is read back from server.port for base rather than assumed.
     */
    private val server = StubServer.start(0, File("stubs/data"))
    private val base = "http://127.0.0.1:${server.port}"
    private val client: HttpClient = OkHttpAdapter(OkHttpClient())
    /**
     * The installation id, preferences and calrerelPreferences used below all live in this one
     * UrlSubstituter for project "sample". It is also bound in the container, so resolved
     * components share it with the test.
     */
    private val storage = UrlSubstituter("sample", PreferencesStorage())
    private val tags = object : ProjectTagProvider { override fun current() = "sample" }
    private val signer = RequestSigner(storage, tags)
    /**
     * A getter, so the installation id is read from storage each time it is used instead of being
     * captured when the field is built.
     */
    private val installation get() = storage.storageReader.getInstallationId().get()

    @Before
    fun container() {
        val registry = ModuleRegistry()
        val analytics = object : AnalyticsProvider { override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {} }
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                // Json is bound twice, unqualified and under the "localStorage" qualifier, both to
                // the default Json instance.
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Json::class, ComponentKind.SINGLETON, "localStorage") { Json }
                registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { analytics }
                registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(analytics)) }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { storage }
                registrar.bind(HttpClient::class, ComponentKind.SINGLETON, Unit) { client }
                registrar.bind(ProjectTagProvider::class, ComponentKind.SINGLETON, Unit) { tags }
                registrar.bind(RequestSigner::class, ComponentKind.SINGLETON, Unit) { signer }
                registrar.bind(app.timezone.TimeZoneProvider::class, ComponentKind.SINGLETON, Unit) {
                    object : app.timezone.TimeZoneProvider { override fun getTimeZone() = ZoneId.of("Europe/Paris") }
                }
                // Components asking for the "singleThreadScope" qualifier get a scope running on
                // Dispatchers.Default.
                registrar.bind(CoroutineScope::class, ComponentKind.SINGLETON, "singleThreadScope") { CoroutineScope(Dispatchers.Default) }
                registrar.bind(CoreConfigHolder::class, ComponentKind.SINGLETON, Unit) {
                    // Points remote state at this test's stub server for project "sample". It uses
                    // the same signature key that
                    // aSignedRemoteStatePatchIsStoredPerInstallationAndReadBack signs its read
                    // with, so a patch sent by the listener reaches this server and can be read
                    // back.
                    CoreConfigHolder().apply { state.value = CoreConfiguration(remoteState = CoreConfiguration.RemoteState("$base/remote-state/sample", 10, "YOUR_SIGNATURE_KEY")) }
                }
            }
            override fun resolve(resolver: ComponentResolver) {}
        }, RemoteStateModule())
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    @After fun stop() = server.stop()

    /**
     * Polls check every 20 ms until it holds or 10 seconds pass, then asserts check once more, so
     * a condition that turns true right at the deadline still passes. A condition that holds after
     * 300 ms is met after about 15 sleeps.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(check())
    }

    /**
     * Sends a GET to base plus path with the given headers and decodes the first chunk the
     * client's flow emits as text. Tests wrap refused requests in runCatching and expect a
     * failure, so a refusal surfaces from this call as an exception, not as a body.
     */
    private fun get(path: String, vararg headers: Pair<String, String>) = runBlocking {
        client.execute(HttpRequest.Builder().url(base + path).apply { headers.forEach { addHeader(it.first, it.second) } }.build(), null).first().decodeToString()
    }

    @Test
    fun theOtaListNamesTheArchiveWhichIsZippedFromTheDataFolder() {
        assertTrue(get("/ota/sample/contents").contains("/ota/sample/archives/2.zip"))
        // Reads the archive as a zip stream. generateSequence stops at the first null nextEntry,
        // so the list holds every entry name.
        val zip = java.util.zip.ZipInputStream(runBlocking { client.execute(HttpRequest.Builder().url("$base/ota/sample/archives/2.zip").build(), null).first() }.inputStream())
        assertTrue(generateSequence { zip.nextEntry?.name }.toList().contains("version.json"))
    }

    @Test
    fun aSignedRemoteStatePatchIsStoredPerInstallationAndReadBack() {
        // The listener comes from the container, so it uses the bound CoreConfigHolder and signer.
        // Its write is not awaited here, hence the waitFor on the server's map, keyed by project,
        // then installation, then entry key.
        Injection.scope().get<RemoteStateListener>()
            .onEntryChanged(RemoteStateEntry("regions", JsonPrimitive("north"), RemoteStateEntry.Domain.PROJECT, true))
        waitFor { server.remoteState["sample"]?.get(installation)?.get("regions") == JsonPrimitive("north") }
        // The read is signed by hand with the configured key. The next check signs with another
        // key and expects the request to fail.
        val signed = signer.signRequest("sample", "YOUR_SIGNATURE_KEY")
        assertEquals("north", Json.parseToJsonElement(get("/remote-state/sample", "Authorization" to signed)).jsonObject["regions"]!!.jsonPrimitive.content)
        // a wrong key is refused
        assertTrue(runCatching { get("/remote-state/sample", "Authorization" to signer.signRequest("sample", "other")) }.isFailure)
    }

    @Test
    fun aPushRegistrationIsStoredPerTokenAndDeletedForItsInstallation() {
        val url = "$base/push/projects/sample/registrations"
        // Every call here carries installation I-1 in X-Installation-Id, and the body is the JSON
        // of RegistrationRequestData.
        fun send(method: String, body: RegistrationRequestData) = runBlocking {
            client.execute(HttpRequest.Builder().url(url).method(method, Json.encodeToString(RegistrationRequestData.serializer(), body))
                .header("Content-Type", "application/json").header("X-Installation-Id", "I-1").build(), null).first()
        }
        send("POST", RegistrationRequestData("T-1", "fr-FR", false))
        // The record is fetched by its token, T-1. It holds platform android and is_optin false,
        // the false given at registration.
        val stored = Json.parseToJsonElement(get("/push/projects/sample/registrations/T-1", "X-Installation-Id" to "I-1")).jsonObject
        assertEquals("android", stored["platform"]!!.jsonPrimitive.content)
        assertEquals("false", stored["is_optin"]!!.jsonPrimitive.content)
        // The DELETE body carries no token, only the installation header, so the record has to be
        // found through installation I-1. The GET afterwards is expected to fail.
        send("DELETE", RegistrationRequestData(null, "fr-FR", null))
        assertTrue(runCatching { get("/push/projects/sample/registrations/T-1", "X-Installation-Id" to "I-1") }.isFailure)
    }

    @Test
    fun theInboxAnswersTheSignedRequestFromItsDataFile() {
        // The repository is given the notificationInboxApi secret and the shared signer. The stub
        // answers from its data file, and the ids are expected in the order n-3, n-2, n-1.
        val inbox = NotificationInboxRepository(client, Json, secrets.SecretsProvider(mapOf("notificationInboxApi" to "inbox-stub-key")), signer, Dispatchers.IO)
        val notifications = runBlocking { inbox.getNotifications("$base/inbox/sample").first() }.notifications
        assertEquals(listOf("n-3", "n-2", "n-1"), notifications.map { it.id })
    }

    @Test(expected = secrets.ConfigException::class)
    fun theInboxRefusesToStartWithoutItsSecret() {
        NotificationInboxRepository(client, Json, secrets.SecretsProvider(emptyMap()), signer, Dispatchers.IO)
    }

    @Test
    fun anElvetixCheckInLandsForAKnownModuleOnly() {
        // Check-ins land in server.checkIns keyed by module. After the call for M-100, its set
        // holds exactly A-2, while a check-in for M-9, a module the stub does not know, fails.
        val caller = ElvetixApiCaller("jwt-A-1", client)
        runBlocking { caller.checkIn("$base/pelvalia/checkin/", "M-100", "A-2") }
        assertEquals(setOf("A-2"), server.checkIns["M-100"])
        assertTrue(runCatching { runBlocking { caller.checkIn("$base/pelvalia/checkin/", "M-9", "A-2") } }.isFailure)
    }

    @Test
    fun anAttendeesStateComesFromTheDataFileForItsOwnTokenOnly() {
        // A thread-safe list, because the listener below appends from Dispatchers.Default while
        // the test thread reads it in waitFor.
        val entries = CopyOnWriteArrayList<RemoteStateEntry>()
        // One object serves as both ContentStore and TagProvider, reporting the single project
        // "sample". processContent and applyContent throw, so any call to them fails the test.
        val contents = object : ContentStore, TagProvider {
            override fun tags(): Flow<Set<String>?> = flowOf(setOf("sample"))
            override fun projectIds() = setOf("sample")
            override fun currentContent(): Content? = null
            override fun getContent(project: String): List<Content> = emptyList()
            override fun contentForProject(project: String): Content? = null
            override fun processContent(content: Content, force: Boolean): Flow<Content> = throw UnsupportedOperationException()
            override fun applyContent(content: Content, force: Boolean): Flow<Content> = throw UnsupportedOperationException()
        }
        fun sync(token: String) {
            // Puts the token and user id A-1 into the project preferences handed to the service.
            // The service is only constructed, and the test then waits for dispatched entries, so
            // construction with the given scope is what starts the sync.
            val store = PreferenceHelper.of(storage.projectContext).apply { authToken.set(token); userId.set("A-1") }
            // The registration configuration points the attendee API at the stub's /pelvalia base.
            val registrations = RegistrationStore().apply { configuration.value = RegistrationConfiguration("$base/pelvalia", "kiba", "sample", "sample") }
            AttendeeSyncService(DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit), store,
                object : RemoteStateListener { override fun dispatch(entry: RemoteStateEntry) { entries += entry } },
                client, registrations, contents, CoroutineScope(Dispatchers.Default), Json { ignoreUnknownKeys = true })
        }
        // another attendee's token is refused
        assertTrue(runCatching { get("/pelvalia/brand/kiba/event/sample/attendee/tokens/A-1", "Authorization" to "Bearer jwt-A-2") }.isFailure)
        sync("jwt-A-1")
        // Waits until some entry has virtual_access_cards equal to ["VIP"] and some entry has
        // answers, in whatever order they arrive. Then the latest entry with answers must give
        // Vegetarian under "0".
        waitFor { entries.any { it.value!!.jsonObject["virtual_access_cards"].toString() == "[\"VIP\"]" } && entries.any { it.value!!.jsonObject["answers"] != null } }
        assertEquals("Vegetarian", entries.last { it.value!!.jsonObject["answers"] != null }.value!!.jsonObject["answers"]!!.jsonObject["0"]!!.jsonPrimitive.content)
    }

    @Test
    fun aMagicLinkTokenGivesTheMembersCredentialsAndItsTicketsWithoutVoidOnesTillA401SignsOut() {
        val api = "$base/calrerel/sample/"
        // The scope's Job is already cancelled, so any coroutine the repository launches in it is
        // cancelled at once instead of running during the test.
        val idle = CoroutineScope(Job().apply { cancel() })
        // The second get() has its type inferred from the constructor parameter it fills.
        val repository = ConcreteCalrerelMemberRepository(client, signer, "calrerel-stub-key", Injection.scope().get<RemoteStateListener>(),
            Injection.scope().get(), idle, storage, Json)
        // An unknown address gets false. A known one gets true, and its link is put in
        // server.mailbox under that address.
        assertFalse(runBlocking { repository.sendMagicLink(api, "nobody@example.com", "kiba://calrerel/login") })
        assertTrue(runBlocking { repository.sendMagicLink(api, "ann@example.com", "kiba://calrerel/login") })
        // The token is whatever follows token= in the mailed link.
        val token = server.mailbox["ann@example.com"]!!.substringAfter("token=")
        val member = runBlocking { repository.verifyToken(api, token) }!!.data
        assertEquals("C-7", member.id)
        // The member's id and validation token go into organizerId and apiKey, which is where the
        // provider reads its credentials.
        storage.projectContext.calrerelPreferences.organizerId.value = member.id
        storage.projectContext.calrerelPreferences.apiKey.value = member.attributes.validationToken
        val provider = CalrerelProvider(repository, storage).apply { data = CalrerelProvider.Data(api) }
        runBlocking { provider.fetchTickets() }
        // Only T-1 and T-3 are cached; as the test name says, the void ticket is left out.
        assertEquals(listOf("T-1", "T-3"), provider.cachedTickets().map { it.qrCode })
        // a stale member token: 401 becomes WrappedException, on which clear() signs the member out
        storage.projectContext.calrerelPreferences.apiKey.value = "stale"
        assertTrue(runCatching { runBlocking { provider.fetchTickets() } }.exceptionOrNull() is ProviderException.WrappedException)
        // clear() both drops the stored apiKey and empties the cached tickets, as the two checks
        // below show.
        provider.clear()
        assertNull(storage.projectContext.calrerelPreferences.apiKey.value)
        assertTrue(provider.cachedTickets().isEmpty())
    }
}
