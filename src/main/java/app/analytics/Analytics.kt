package app.analytics

import analytics.event.EventSink
import analytics.provider.AnalyticsProvider

/** The analytics service: hands each event to every provider, which the event then tells what to log. */
class Analytics(private val providers: List<AnalyticsProvider>) {

    fun send(event: EventSink) = providers.forEach { event.send(it) }

    fun track(event: EventSink) = send(event)
}
