package com.allevan.event.recipe

import com.allevan.event.automation.Automation
import kotlinx.serialization.Serializable

/** The event recipe's configuration (configuration.json of the content's `event` folder). */
@Serializable
data class EventConfiguration(
    @JvmField val reminders: Reminders? = null,
    /** The automation run on each favourites action ("myActivities.add", ...), by action name. */
    @JvmField val featureInfo: Map<String, Automation.Key>? = null,
) {
    /** Schedule reminders: the permission prompt, the list icon and the intervals a user picks from. */
    @Serializable
    data class Reminders(
        @JvmField val permissionPrompt: String? = null,
        @JvmField val icon: String? = null,
        @JvmField val intervals: List<Interval> = emptyList(),
    )

    /** A reminder [minutes] before an item; [label] is a localization key whose "%@" is the item's name. */
    @Serializable
    data class Interval(
        val minutes: Int,
        val label: String,
    )
}
