// Stand-in for the analytics back end (GUIDE §7): it logs each event it is given, with its parameters.
package stubs.analytics

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import logging.LogLevel
import logging.Logger2

class LogAnalyticsProvider(private val logger: Logger2) : AnalyticsProvider {

    override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {
        val params = parameters.entries.joinToString(", ") { (key, value) -> "${key.titleFor(this) ?: key.name}=$value" }
        logger.log(LogLevel.INFO, "event ${name.titleFor(this) ?: name.name} {$params}", "Analytics", null)
    }
}
