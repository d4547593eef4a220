package tracing

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.event.EventSink
import analytics.provider.AnalyticsProvider
import panel.config.PanelConfig

/**
 * The state of a permission after onboarding asked for it: [permission] 0 is location, 1 is
 * notifications; [state] is what the service reports: granted, or its panel state, logged by its name.
 */
class TraceEvent(private val state: Any?, private val permission: Int) : EventSink {
    override fun send(provider: AnalyticsProvider) {
        val name = if (permission == 0) "location" else "notifications"
        provider.logEvent(EventName("onboarding/permission_state"), mapOf(EventParameter("permission") to name, EventParameter("state") to ((state as? PanelConfig)?.javaClass?.simpleName ?: state.toString())))
    }
}
