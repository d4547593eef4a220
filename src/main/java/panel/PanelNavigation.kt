package panel

import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import analytics.event.EventSink

/** Analytics: a permission request was started for [permission]; [step] 0 is the first panel (the system's or the rationale). */
class PanelNavigation(private val permission: String, private val step: Int) : EventSink {
    override fun send(provider: AnalyticsProvider) {
        provider.logEvent(EventName("permission/request"), mapOf(EventParameter("permission") to permission, EventParameter("step") to step.toString()))
    }
}
