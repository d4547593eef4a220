package schedule

import automationdata.AutomationStore
import com.allevan.event.automation.Automation
import favorites.FavoriteItem
import favorites.FavoritesCollection
import logging.Logger2
import logging.logMessage

/**
 * Run after an item is added to My Schedule (when the event configuration names it for
 * "mySchedule.add"): the activity of every item in My Schedule is put into My Activities.
 */
class ScheduleAutomationA(
    private val myActivities: FavoritesCollection<Long>,
    private val mySchedule: FavoritesCollection<Long>,
    private val store: AutomationStore,
    private val logger: Logger2,
) : Automation {
    override suspend fun execute() {
        val activityIds = store.activityIdsOf(mySchedule.getItemIds())
        val missing = activityIds - myActivities.getItemIds()
        missing.forEach { myActivities.add(Favorite(it)) }
        logger.logMessage("$KEY: ${missing.size} activities added to My Activities")
    }

    private class Favorite(override val itemId: Long) : FavoriteItem<Long>

    companion object {
        @JvmField
        val KEY = Automation.Key("Event.MySchedule.AddActivities")
    }
}
