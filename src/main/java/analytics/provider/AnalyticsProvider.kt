package analytics.provider

import analytics.event.EventName
import analytics.event.EventParameter
import tracking.AttributeProvider

/** An analytics back end: it records one event with its parameters. */
interface AnalyticsProvider : AttributeProvider {

    fun logEvent(name: EventName, parameters: Map<EventParameter, String>)

    fun track(name: EventName, parameters: Map<EventParameter, String>) = logEvent(name, parameters)
}
