/*
 * Calls the Calrerel member API to send magic links, verify tokens and fetch tickets. The
 * magic-link and verify-token requests share one header map that is signed when the object is
 * built. fetchTickets instead builds Basic auth on each call from the project's stored organizer
 * id and API key. Non-void fetched tickets are copied into remote state on the given scope without
 * blocking the return. Failures while building a request become false or null, but fetchTickets
 * lets every error propagate.
 */
package app.fenvavio

import android.util.Base64
import b3.fromMemberSignUpDateTime
import b3.calrerelPreferences
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.DispatchedCalrerelTickets
import com.allevan.ticketing.providers.calrerel.Ticket as CalrerelTicket
import com.allevan.ticketing.providers.calrerel.data.CalrerelFetchedTickets
import com.allevan.ticketing.providers.calrerel.data.VerifyTokenData
import app.jalveria.HttpClient
import app.jalveria.HttpErrors
import app.jalveria.HttpRequest as Request
import logging.i
import app.remotestate.RemoteStateListener
import app.install.UrlSubstituter
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import app.timezone.TimeZoneProvider
import app.signing.RequestSigner

internal class ConcreteCalrerelMemberRepository constructor(
    private val client: HttpClient,
    signer: RequestSigner,
    baseUrl: String,
    private val remoteState: RemoteStateListener,
    private val zoneProvider: TimeZoneProvider,
    private val scope: CoroutineScope,
    private val session: UrlSubstituter,
    private val json: Json
) : MemberRepository {

    /**
     * The signer runs once, with the constructor's baseUrl, so every later request built from this
     * map carries that same Authorization value whatever baseUrl it targets.
     */
    private val headers = hashMapOf(
        "Authorization" to signer.signRequest(signer.projectTagProvider.tag(), baseUrl),
        "Accept" to "application/json",
        "Content-Type" to "application/json"
    )

    /**
     * Returns false if the request cannot be built, if sending fails, or if the response body is
     * empty. Returns true only for a non-empty body.
     */
    override suspend fun sendMagicLink(baseUrl: String, email: String, link: String) =
        try {
            buildMagicLinkRequest(baseUrl, email, link)
        } catch (error: Throwable) {
            log().i("Couldn't form URL request for MagicLink", error)
            null
        }?.let { request ->
            client.execute(request, null)
                .catch { error ->
                    log().i("Error while sending Calrerel magic link $link", error)
                    // Emitting an empty array turns any error into false through the map below,
                    // instead of throwing out of first().
                    emit(ByteArray(0))
                }
                .map { data -> data.isNotEmpty() }
                .first()
        } ?: false

    override suspend fun fetchTickets(baseUrl: String): List<Ticket> =
        session.projectContext.let { context ->
            val apiKey = context.calrerelPreferences.apiKey.value ?: ""
            // Missing preferences become empty strings, so a credential is still sent. For
            // example, with no organizer id and key "k" the encoded text is ":k".
            val organizerId = context.calrerelPreferences.organizerId.value ?: ""
            val dateTime: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .withZone(zoneProvider.getTimeZone())
            // Basic auth built from the stored Calrerel credentials
            val credential =
                "Basic ${Base64.encodeToString("$organizerId:$apiKey".toByteArray(), Base64.NO_WRAP)}"
            // This request does not use the shared signed headers; it sends only the per-call
            // Basic credential.
            val info = Request.Builder()
                .url("${baseUrl}tickets")
                .headers(hashMapOf(
                    "Authorization" to credential,
                    "Accept" to "application/json",
                    "Content-Type" to "application/json"
                ))
                .build()
            // Only the first emission of the response flow is used. Void tickets are dropped
            // before both the remote-state copy and the returned list.
            client.execute(info, CalrerelFetchedTickets.serializer(), json).first()
                .tickets
                .filter { !it.isVoid }
                .also { tickets ->
                    scope.launch {
                        // The remote copy keeps only the name and the raw start-time string, with
                        // a missing start time stored as "".
                        DispatchedCalrerelTickets(
                            tickets.map { ticket -> CalrerelTicket(ticket.name, ticket.eventStartTime ?: "") }
                        ).run {
                            // This write runs in a separately launched coroutine, so its failures
                            // do not affect the tickets already returned.
                            remoteState.putRemoteStateJSON(
                                "calrerel",
                                serviceLocator().get<Json>().encodeToString(this),
                                RemoteStateEntry.Domain.PROJECT,
                                false
                            )
                        }
                    }
                }
                .map { ticket ->
                    Ticket(ticket.name, ticket.id, ticket.eventStartTime?.fromMemberSignUpDateTime(dateTime))
                }
                .toList()
        }

    /**
     * Returns null when the request cannot be built or execution throws HttpErrors. Any other
     * exception reaches the caller.
     */
    override suspend fun verifyToken(baseUrl: String, token: String) =
        try {
            buildVerifyTokenRequest(baseUrl, token)
        } catch (error: Throwable) {
            log().i("Couldn't form URL request for VerifyToken", error)
            null
        }?.let { request ->
            try {
                client.execute(request, VerifyTokenData.serializer(), json).first()
            } catch (error: HttpErrors) {
                log().i("Error while verifying token", error)
                null
            }
        }

    /**
     * JsonPrimitive quotes and escapes the email and link, so characters such as quotes in them
     * cannot break the JSON body.
     */
    private fun buildMagicLinkRequest(baseUrl: String, email: String, link: String) =
        Request.Builder()
            .url("${baseUrl}member/magic-link")
            .headers(headers)
            .method(
                "POST",
                """{"user_email": ${JsonPrimitive(email)},"link": ${JsonPrimitive(link)}}"""
            )
            .build()

    /**
     * The token is embedded through JsonPrimitive in the same way, so it always forms a valid
     * quoted JSON string.
     */
    private fun buildVerifyTokenRequest(baseUrl: String, token: String) =
        Request.Builder()
            .url("${baseUrl}member/time-token")
            .headers(headers)
            .method(
                "POST",
                """{"token": ${JsonPrimitive(token)}}"""
            )
            .build()
}
