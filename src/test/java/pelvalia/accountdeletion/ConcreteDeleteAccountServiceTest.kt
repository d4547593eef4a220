/*
 * Drives ConcreteDeleteAccountService through a recording HttpClient stub. A success must POST a
 * JSON body with locale, email and installation id, plus an Authorization header made of the
 * installation id and an HMAC-SHA256 signature. Without an API url, or when the status is an
 * error, the result is FAIL. The url is set inside each test, so its presence decides whether any
 * request is sent.
 */
package pelvalia.accountdeletion

import api.DeleteAccountApi
import app.install.StorageTestHost
import app.install.UrlSubstituter
import app.jalveria.HttpClient
import app.jalveria.HttpErrors
import app.jalveria.HttpRequest
import app.signing.RequestSigner
import content.async.ProjectTagProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.ErrorReporter
import secrets.SecretsProvider
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ConcreteDeleteAccountServiceTest {
    /**
     * Every request passed to execute is recorded before the status check, so failed calls are
     * captured too.
     */
    private val sent = mutableListOf<HttpRequest>()
    /**
     * Any value other than 200 makes execute throw HttpResponseException instead of emitting an
     * empty body.
     */
    private var status = 200
    private val http = object : HttpClient {
        override fun execute(request: HttpRequest, timeout: Duration?): Flow<ByteArray> = flow {
            sent += request
            if (status != 200) throw HttpErrors.HttpResponseException(status)
            emit(ByteArray(0))
        }
        // The service is expected to use only execute; these methods throw so that an unexpected
        // call fails the test.
        override fun send(request: HttpRequest, timeout: Duration?): Flow<String> = throw UnsupportedOperationException()
        override fun request(request: HttpRequest, timeout: Duration?): Flow<JsonElement> = throw UnsupportedOperationException()
        override fun download(request: HttpRequest, directory: File, timeout: Duration?): Flow<File> = throw UnsupportedOperationException()
    }
    /**
     * The signer and the service share this UrlSubstituter.
     */
    private val localStorage = StorageTestHost.start().get<UrlSubstituter>()
    private val api = DeleteAccountApi(SecretsProvider(mapOf("accountDeletionApi" to "delete-key")))
    private val service = ConcreteDeleteAccountService(
        api, RequestSigner(localStorage, object : ProjectTagProvider { override fun current() = "fest" }),
        ErrorReporter(LoggerProvider().logger()), http, localStorage, LoggerProvider().logger(), Locale.FRANCE,
    )

    @Test
    fun aSignedPostOfLocaleInstallationAndEmailDeletesTheAccount() {
        api.apiUrl = "http://127.0.0.1/pelvalia/account-deletion/fest"
        assertEquals(DeleteAccountResult.SUCCESS, runBlocking { service.deleteAccount("alex@example.com") })
        val request = sent.single()
        assertEquals("POST", request.method)
        val body = Json.parseToJsonElement(request.body!!).jsonObject
        assertEquals("fr-FR", body.getValue("locale").jsonPrimitive.content)
        assertEquals("alex@example.com", body.getValue("email").jsonPrimitive.content)
        val installation = body.getValue("installation_id").jsonPrimitive.content
        // Recomputes the expected header: HMAC-SHA256 keyed with the API secret over the project
        // tag followed by the installation id, Base64 encoded, and prefixed with the installation
        // id and a colon.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("delete-key".toByteArray(), "HmacSHA256")) }
        val signature = Base64.getEncoder().encodeToString(mac.doFinal("fest$installation".toByteArray()))
        assertEquals("$installation:$signature", request.headers["Authorization"])
    }

    @Test
    fun anHttpErrorOrNoEndpointFails() {
        // Before apiUrl is set, the service returns FAIL without sending anything; the later 500
        // status fails after a request.
        assertEquals(DeleteAccountResult.FAIL, runBlocking { service.deleteAccount("alex@example.com") })
        assertTrue(sent.isEmpty())
        api.apiUrl = "http://127.0.0.1/pelvalia/account-deletion/fest"
        status = 500
        assertEquals(DeleteAccountResult.FAIL, runBlocking { service.deleteAccount("alex@example.com") })
    }
}
