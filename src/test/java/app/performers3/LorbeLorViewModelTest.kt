/*
 * Builds LorbeLorViewModel with single-value repositories: one performer, schedule slots given out
 * of day order, no stages, and a translator that returns each key. The test then checks that
 * observeSchedule for "ben-oak" yields the slots sorted by start time. Injection.container is set
 * to a container with an empty, loaded registry before the model is built.
 */
package app.performers3

import app.injection.WidgetCollectionConfigAdapter
import app.localization.Translator
import app.schedule.data.ScheduleDataSource
import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import app.widgets.WidgetCollectionLookup
import app.widgets.WidgetRegistry
import cache.ItemRepository
import com.allevan.event.performers.Performer
import com.allevan.event.scheduleItem.ScheduleItem
import container.Container
import favorites.InMemoryFavorites
import injection.Injection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import repository.PerformerRepository
import slots.TimeSlot
import java.time.ZoneId
import java.time.ZonedDateTime

/** The performer's slots come in time order (ScheduleItemViewDataComparator), whatever order the data gives. */
@RunWith(RobolectricTestRunner::class)
class LorbeLorViewModelTest {
    /**
     * The same fixed time of day in Europe/Paris on day d, so the slots differ only by day.
     */
    private fun at(d: Int) = ZonedDateTime.of(2026, 6, d, 10, 0, 0, 0, ZoneId.of("Europe/Paris"))
    /**
     * The slot's id doubles as the time slot's id; start, end and the third time are all equal;
     * the item lists "ben-oak".
     */
    private fun slot(id: Long, d: Int) =
        TimedScheduleItem(ScheduleItem(id, 1, null, "Show $id", null, null, emptyList(), emptyList(), listOf("ben-oak")), TimeSlot(id, at(d), at(d), at(d)))

    @Test
    fun theSlotsComeInTimeOrder() = runBlocking {
        Injection.container = Container(LoggerProvider(), ModuleRegistry().apply { load(emptyList()) }, RuntimeEnvironment.getApplication())
        val model = LorbeLorViewModel(
            object : PerformerRepository {
                override fun getPerformers(tags: Collection<String>?) = flowOf(listOf(Performer("ben-oak", "Ben Oak")))
            },
            object : ScheduleDataSource {
                override fun observeItem(scheduleItemId: Long) = flowOf(emptyList<TimedScheduleItem>())
                // Days 14, 12, 13: the sorting must change this order.
                override fun observeByName(activityName: String?) = flowOf(listOf(slot(3, 14), slot(1, 12), slot(2, 13)))
                override fun observeFiltered(whereCause: String?) = flowOf(emptyList<TimedScheduleItem>())
                override fun observeByIds(ids: List<Long>) = flowOf(emptyList<TimedScheduleItem>())
            },
            object : ItemRepository {
                override fun observePage(adMode: Long) = flowOf(null)
                override fun observeAll() = flowOf(emptyList<Stage>())
            },
            object : Translator {
                override fun translate(str: String): String? = null
                // No translations exist, so each key is shown as is.
                override fun translateOrKey(str: String) = str
            },
            InMemoryFavorites(), InMemoryFavorites(), InMemoryFavorites(),
            WidgetCollectionLookup(WidgetCollectionConfigAdapter()),
            WidgetRegistry(),
        )
        val slots = model.observeSchedule("ben-oak").first().scheduleItemList
        // Sorted by start date, the days read 12, 13, 14.
        assertEquals(listOf(12, 13, 14), slots.map { it.timeSlot!!.startDate!!.dayOfMonth })
    }
}
