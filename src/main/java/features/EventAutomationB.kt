package features

import automationdata.AutomationStore
import com.allevan.event.automation.Automation
import favorites.FavoriteItem
import favorites.FavoritesCollection
import logging.Logger2
import logging.logMessage

/**
 * Run after an activity is removed from My Activities (when the event configuration names it for
 * "myActivities.remove"): the schedule items whose activity is no longer in My Activities leave My
 * Schedule.
 */
class EventAutomationB(
    private val myActivities: FavoritesCollection<Long>,
    private val mySchedule: FavoritesCollection<Long>,
    private val store: AutomationStore,
    private val logger: Logger2,
) : Automation {
    override suspend fun execute() {
        val kept = myActivities.getItemIds()
        val removed = mySchedule.getItemIds().filter { itemId ->
            val activities = store.activityIdsOf(setOf(itemId))
            activities.isNotEmpty() && activities.none { it in kept }
        }
        removed.forEach { mySchedule.remove(Favorite(it)) }
        logger.logMessage("$KEY: ${removed.size} schedule items removed from My Schedule")
    }

    private class Favorite(override val itemId: Long) : FavoriteItem<Long>

    companion object {
        @JvmField
        val KEY = Automation.Key("Event.MyActivities.Remove")
    }
}
