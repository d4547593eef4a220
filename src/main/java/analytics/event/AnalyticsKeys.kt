@file:JvmName("AnalyticsKeys")

package analytics.event

import analytics.screen.ScreenParamKeys

// The parameter keys as Kotlin files write them: EventParameter.Companion.itemId and so on.

val EventParameter.EventParameterCompanion.itemId: EventParameter get() = EventParameterKt.itemId(this)

val EventParameter.EventParameterCompanion.itemName: EventParameter get() = EventParameterKt.itemName(this)

val EventParameter.EventParameterCompanion.itemCategory: EventParameter get() = EventParameterKt.itemCategory(this)

val EventParameter.EventParameterCompanion.screenName: EventParameter get() = ScreenParamKeys.getScreenNameKey(this)
