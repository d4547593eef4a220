package features

import automationdata.AutomationStore
import com.allevan.event.automation.Automation
import favorites.FavoriteItem
import favorites.FavoritesCollection
import logging.Logger2
import logging.logMessage

/**
 * Run after an activity is added to My Activities (when the event configuration names it for
 * "myActivities.add"): every schedule item of the activities in My Activities is put into My
 * Schedule.
 */
class EventAutomationA(
    private val myActivities: FavoritesCollection<Long>,
    private val mySchedule: FavoritesCollection<Long>,
    private val store: AutomationStore,
    private val logger: Logger2,
) : Automation {
    override suspend fun execute() {
        val itemIds = myActivities.getItemIds().flatMap { store.scheduleItemIdsOf(it) }.toSet()
        val missing = itemIds - mySchedule.getItemIds()
        missing.forEach { mySchedule.add(Favorite(it)) }
        logger.logMessage("$KEY: ${missing.size} schedule items added to My Schedule")
    }

    private class Favorite(override val itemId: Long) : FavoriteItem<Long>

    companion object {
        @JvmField
        val KEY = Automation.Key("Event.MyActivities.Add")
    }
}
