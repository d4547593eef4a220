/*
 * Sends a check-in as a bearer-authorized POST built from a base URL, an organization id and an
 * entry QR code. Success or failure is tracked as an analytics event keyed by the organization id
 * as item id, and any failure is rethrown after it is tracked.
 */
package app.elvetix

import analytics.event.EventSink as AnalyticsEvent
import analytics.event.EventName
import analytics.event.EventParameter
import analytics.event.itemId
import analytics.provider.AnalyticsProvider as EventProvider
import app.events.AnalyticsEvents
import app.jalveria.HttpClient
import app.jalveria.HttpRequest
import kotlinx.coroutines.flow.first
import app.utils.trackEvent

class ElvetixApiCaller(
    private val jwt: String,
    private val httpClient: HttpClient,
) {
    internal data class CheckInSuccessEvent(val itemId: String) : AnalyticsEvent {
        override fun send(provider: EventProvider) {
            provider.logEvent(AnalyticsEvents.checkinSuccess.value as EventName, mapOf(EventParameter.Companion.itemId to itemId))
        }
    }

    internal data class CheckInFailureEvent(val itemId: String) : AnalyticsEvent {
        override fun send(provider: EventProvider) {
            provider.logEvent(AnalyticsEvents.checkinFailure.value as EventName, mapOf(EventParameter.Companion.itemId to itemId))
        }
    }

    internal suspend fun checkIn(baseUrl: String, organizationId: String, entryQrCode: String) {
        try {
            val request = buildRequest(baseUrl, organizationId, entryQrCode)
            // Only the first response emission is awaited; an exception from building or executing
            // the request skips the success event.
            httpClient.execute(request, null).first()
            CheckInSuccessEvent(organizationId).trackEvent()
        } catch (e: Exception) {
            CheckInFailureEvent(organizationId).trackEvent()
            throw e
        }
    }

    fun buildRequest(baseUrl: String, organizationId: String, entryQrCode: String) = HttpRequest.Builder()
        .url("$baseUrl$organizationId/$entryQrCode")
        .addHeader("Authorization", "Bearer $jwt")
        .method("POST", "")
        .build()
}
