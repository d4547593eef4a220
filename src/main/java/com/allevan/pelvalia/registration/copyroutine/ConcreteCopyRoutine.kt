/*
 * Starts an attendee import on the server and returns the auth token from the reply. The token
 * comes from the first project whose stored preferences hold one. If no project has a token, the
 * method returns null and sends nothing. Otherwise it sends an authorized POST with JSON headers
 * and an empty body. It then decodes the first body the response flow emits as a CopyResponse.
 */
package com.allevan.pelvalia.registration.copyroutine

import content.async.ContentStore
import copying.CopyRoutine
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.preferences.PreferenceHelper
import app.install.UrlSubstituter

class ConcreteCopyRoutine(
    private val localStorage: UrlSubstituter,
    private val contentManager: ContentStore,
    private val httpClient: HttpClient,
    private val json: Json,
) : CopyRoutine {
    override suspend fun importAttendees(
        baseUrl: String,
        brandId: String,
        multiEventId: String,
    ): String? {
        // The first project that has a stored token authorizes the request.
        val projectTokenKey: String =
            contentManager.projectIds()
                .firstNotNullOfOrNull {
                    // firstNotNullOfOrNull stops at the first non-null token: with projects [a,
                    // b], where only b has a token, b's token is used.
                    PreferenceHelper.forContext(localStorage.withProject(it).projectContext).authToken().get()
                } ?: return null

        val headers = hashMapOf(
            Pair("Authorization", "Bearer $projectTokenKey"),
            Pair("Accept", "application/json"),
            Pair("Content-Type", "application/json"),
        )
        val request: HttpRequest = HttpRequest.Builder().apply {
            // For brandId "7" and multiEventId "3", this gives
            // "$baseUrl/brand/7/multievent/3/attendee/import".
            url(
                "$baseUrl/brand/$brandId/multievent/$multiEventId/attendee/import",
            )
            headerMap = headers
            method(
                "POST",
                "",
            )
        }.build()

        val stream = httpClient.send(request, null)

        // first() suspends until the flow emits, and throws NoSuchElementException if it completes
        // empty. Decoding throws SerializationException when the body has no authToken.
        return stream.map { body -> json.decodeFromString(CopyResponse.serializer(), body).authToken }.first()
    }

    @Serializable
    data class CopyResponse(
        val authToken: String,
    )
}
