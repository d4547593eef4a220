package schedule

import automationdata.AutomationStore
import com.allevan.event.automation.Automation
import favorites.FavoriteItem
import favorites.FavoritesCollection
import logging.Logger2
import logging.logMessage

/**
 * Run after an item is removed from My Schedule (when the event configuration names it for
 * "mySchedule.remove"): an activity in My Activities none of whose items is left in My Schedule
 * leaves My Activities. Activities with no schedule items stay.
 */
class ScheduleAutomationB(
    private val myActivities: FavoritesCollection<Long>,
    private val mySchedule: FavoritesCollection<Long>,
    private val store: AutomationStore,
    private val logger: Logger2,
) : Automation {
    override suspend fun execute() {
        val scheduled = mySchedule.getItemIds()
        val removed = myActivities.getItemIds().filter { activityId ->
            val items = store.scheduleItemIdsOf(activityId)
            items.isNotEmpty() && items.none { it in scheduled }
        }
        removed.forEach { myActivities.remove(Favorite(it)) }
        logger.logMessage("$KEY: ${removed.size} activities removed from My Activities")
    }

    private class Favorite(override val itemId: Long) : FavoriteItem<Long>

    companion object {
        @JvmField
        val KEY = Automation.Key("Event.MySchedule.RemoveActivities")
    }
}
