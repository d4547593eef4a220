package analyticsparams

import analytics.event.EventParameter
import analytics.event.EventParameterKt

/** An analytics event's parameter key. */
typealias AnalyticsParameter = EventParameter

/** The id of the activity a screen shows (sent as the item id). */
val EventParameter.EventParameterCompanion.activityId: EventParameter get() = EventParameterKt.itemId(this)

/** The name of the activity a screen shows (sent as the item name). */
val EventParameter.EventParameterCompanion.activityName: EventParameter get() = EventParameterKt.itemName(this)
