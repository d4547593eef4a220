/*
 * Tests the remote-state listener that RemoteStateModule binds, against an in-memory HttpClient
 * that records each sent request's Authorization header and parsed body, or throws a 503 while
 * serverUp is false. listener() builds a fresh global container whose CoreConfigHolder sets the
 * batch size and the signing key. This lets the tests check urgent sends, sending once the batch
 * size is exceeded, a later listener resending a failed batch, and dropping entries when the
 * project tag is null. Sending runs on a background scope, so the tests sleep or poll.
 */
package com.allevan.core.remotestate

import app.core.CoreConfigHolder
import app.di3.ModuleAssembly
import app.install.PreferencesStorage
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpErrors
import app.jalveria.HttpRequest
import app.remotestate.RemoteStateListener
import app.remotestate.RemoteStateModule
import app.signing.RequestSigner
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.recipe.CoreConfiguration
import container.Container
import content.async.ProjectTagProvider
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class RemoteStateTest {
    /**
     * One backend per test instance, shared by every listener() call; this is what lets the second
     * listener in the failed-batch test find the first one's entries.
     */
    private val backend = PreferencesStorage()
    private val bodies = CopyOnWriteArrayList<Pair<String?, JsonElement>>()
    /**
     * Volatile because the test thread changes these while the fake client and the tag provider
     * read them on the Dispatchers.Default scope.
     */
    @Volatile private var serverUp = true
    @Volatile private var tag: String? = "fest"

    private val http = object : HttpClient {
        override fun send(request: HttpRequest, timeout: Duration?): Flow<String> = flow {
            // Thrown inside the flow, so nothing is recorded for a failed send, and the listener
            // sees the error when it collects.
            if (!serverUp) throw HttpErrors.HttpResponseException(503)
            bodies += request.headers["Authorization"] to Json.parseToJsonElement(request.body!!)
            emit("{}")
        }
        // Any call to these methods makes the test fail with UnsupportedOperationException.
        override fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement> = throw UnsupportedOperationException()
        override fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray> = throw UnsupportedOperationException()
        override fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File> = throw UnsupportedOperationException()
    }

    /** The CMS dispatcher as RemoteStateModule binds it, on a container with the few bindings it needs. */
    private fun listener(batchSize: Int = 10): RemoteStateListener {
        val registry = ModuleRegistry()
        val substituter = UrlSubstituter("fest", backend)
        val tags = object : ProjectTagProvider { override fun current() = tag }
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Json::class, ComponentKind.SINGLETON, "localStorage") { Json }
                registrar.bind(UrlSubstituter::class, ComponentKind.SINGLETON, Unit) { substituter }
                registrar.bind(HttpClient::class, ComponentKind.SINGLETON, Unit) { http }
                registrar.bind(ProjectTagProvider::class, ComponentKind.SINGLETON, Unit) { tags }
                registrar.bind(RequestSigner::class, ComponentKind.SINGLETON, Unit) { RequestSigner(substituter, tags) }
                // The named scope the listener works on; Dispatchers.Default keeps that work off
                // the test thread, hence the waiting in every test.
                registrar.bind(CoroutineScope::class, ComponentKind.SINGLETON, "singleThreadScope") { CoroutineScope(Dispatchers.Default) }
                registrar.bind(CoreConfigHolder::class, ComponentKind.SINGLETON, Unit) {
                    // The batch size and the HMAC key state-key come from this configuration; the
                    // URL is never contacted, because http answers in memory.
                    CoreConfigHolder().apply { state.value = CoreConfiguration(remoteState = CoreConfiguration.RemoteState("http://127.0.0.1/state", batchSize, "state-key")) }
                }
            }
            override fun resolve(resolver: ComponentResolver) {}
        }, RemoteStateModule())
        // Injection.container is global, so each listener() call replaces the container set by any
        // earlier call in the same test.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        return Injection.scope().get<RemoteStateListener>()
    }

    /**
     * Polls for at most 10 s and fails, with the recorded bodies as the message, if check is still
     * false.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(bodies.toString(), check())
    }

    private fun entry(key: String, value: String, domain: RemoteStateEntry.Domain = RemoteStateEntry.Domain.PROJECT, urgent: Boolean = false) =
        RemoteStateEntry(key, JsonPrimitive(value), domain, urgent)

    @Test
    fun anUrgentEntrySendsOneSignedPatchOfAppAndProjectEntriesTheProjectValueWinning() {
        val cms = listener()
        cms.onEntryChanged(entry("platform", "android", RemoteStateEntry.Domain.APP))
        cms.onEntryChanged(entry("same", "app", RemoteStateEntry.Domain.APP))
        cms.setEntry("same", JsonPrimitive("project"), RemoteStateEntry.Domain.PROJECT, true)
        // (the dispatcher's start flush may send the app entries alone first)
        waitFor { bodies.any { it.second.jsonObject["same"] == JsonPrimitive("project") } }
        // The first body carrying the project value; an earlier start-flush body with only the app
        // entries is skipped.
        val (signature, body) = bodies.first { it.second.jsonObject["same"] == JsonPrimitive("project") }
        assertTrue(bodies.any { it.second.jsonObject["platform"] == JsonPrimitive("android") })
        assertEquals(JsonPrimitive("project"), body.jsonObject["same"])
        // Expected form: a 36-character id of hex digits and dashes, a colon, then 44 characters,
        // which is the Base64 length of a 32-byte HMAC-SHA256.
        assertTrue(signature!!.matches(Regex("[0-9a-f-]{36}:.{44}")))
        // Signed with the configuration's key: HMAC-SHA256 of the project tag and the installation id.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("state-key".toByteArray(), "HmacSHA256")) }
        val installation = signature.substringBefore(':')
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal("fest$installation".toByteArray())), signature.substringAfter(':'))
    }

    @Test
    fun morePendingEntriesThanTheBatchSizeSendThemAndASentBatchIsDropped() {
        val cms = listener(batchSize = 2)
        Thread.sleep(300) // the start flush (nothing queued yet) goes first
        cms.onEntryChanged(entry("a", "1"))
        cms.onEntryChanged(entry("b", "2"))
        Thread.sleep(200)
        // Two entries reach the batch size of 2 without exceeding it, so nothing has been sent
        // yet.
        assertEquals(0, bodies.size)
        cms.onEntryChanged(entry("c", "3"))
        // The third entry takes the count to 3, which is more than 2, and all three go out in one
        // body.
        waitFor { bodies.size == 1 }
        assertEquals(setOf("a", "b", "c"), bodies[0].second.jsonObject.keys)
        cms.onEntryChanged(entry("d", "4", urgent = true))
        waitFor { bodies.size == 2 }
        // The urgent entry is sent at once and alone, because the three sent entries were dropped
        // after their successful send.
        assertEquals(setOf("d"), bodies[1].second.jsonObject.keys)
    }

    @Test
    fun aFailedBatchIsKeptAndAnotherDispatcherSendsItLater() {
        // The first listener's send fails with 503, and its entry must be kept in storage.
        serverUp = false
        listener().onEntryChanged(entry("regions", "1", urgent = true))
        Thread.sleep(500)
        serverUp = true
        // A second listener, built on a new container over the same backend, sends the kept entry
        // together with its own in one body.
        listener().onEntryChanged(entry("my_performers", "2", urgent = true))
        waitFor { bodies.size == 1 }
        assertEquals(setOf("regions", "my_performers"), bodies[0].second.jsonObject.keys)
    }

    @Test
    fun entriesWithoutAProjectTagAreDropped() {
        // With no project tag, not even an urgent entry is sent.
        tag = null
        listener().onEntryChanged(entry("a", "1", urgent = true))
        Thread.sleep(300)
        assertEquals(0, bodies.size)
    }
}
