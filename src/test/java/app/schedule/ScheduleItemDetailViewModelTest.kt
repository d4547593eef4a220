/*
 * Robolectric test of ScheduleItemDetailViewModel over fakes. The FlowProvider always gives one
 * item, the data source gives two slots only when asked for id 1, the repository returns a stage
 * for any id, and favorites are kept in memory. The @Before method installs a container whose only
 * binding is a Translator. The test reads the first emission of scheduleItemDetails(1), adds the
 * row to favorites, and reads again to see My Schedule follow. It then checks the translated name
 * and an empty widget list.
 */
package app.schedule

import app.di3.ModuleAssembly
import app.event.schedule.FlowProvider
import app.injection.WidgetCollectionConfigAdapter
import app.localization.Translator
import app.schedule.data.ScheduleDataSource
import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import app.widgets.WidgetCollectionLookup
import app.widgets.WidgetRegistry
import binding.ComponentKind
import binding.ComponentRegistrar
import cache.ItemRepository
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import container.Container
import favorites.InMemoryFavorites
import injection.Injection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import slots.TimeSlot
import java.time.ZoneId
import java.time.ZonedDateTime

/** The item detail's data: name, earliest slot, stage and its link, and the My Schedule state as it changes. */
@RunWith(RobolectricTestRunner::class)
class ScheduleItemDetailViewModelTest {
    private val paris = ZoneId.of("Europe/Paris")
    /**
     * Hour h on day d of a fixed month, in Paris time.
     */
    private fun at(d: Int, h: Int) = ZonedDateTime.of(2026, 6, d, h, 0, 0, 0, paris)
    /**
     * Its name is the key "talk.name", which the bound Translator turns into "Opening Talk".
     */
    private val item = ScheduleItem(1, 1, 1, "talk.name", null, "<b>Hi</b>", emptyList(), emptyList(), emptyList())
    /**
     * The slot's times are midnight, 10:00 and 11:00 of day d; the test reads the 10:00 one as
     * startDate.
     */
    private fun slot(id: Long, d: Int) = TimedScheduleItem(item, TimeSlot(id, at(d, 0), at(d, 10), at(d, 11)))

    /**
     * Shared with the view model, so adding to it in the test changes isInMySchedule.
     */
    private val favorites = InMemoryFavorites<Long>()

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) {
                    object : Translator {
                        /**
                         * Only "talk.name" is translated; other keys give null, and translateOrKey
                         * then falls back to the key itself.
                         */
                        override fun translate(str: String): String? = if (str == "talk.name") "Opening Talk" else null
                        override fun translateOrKey(str: String): String = translate(str) ?: str
                    }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    private val viewModel by lazy {
        ScheduleItemDetailViewModel(
            object : FlowProvider {
                override fun observeItem(activityId: Long) = flowOf(item)
                override fun observeItems(activityId: Long) = flowOf(listOf(item))
            },
            object : ScheduleDataSource {
                override fun observeItem(scheduleItemId: Long) = flowOf(emptyList<TimedScheduleItem>())
                override fun observeByName(activityName: String?) = flowOf(emptyList<TimedScheduleItem>())
                override fun observeFiltered(whereCause: String?) = flowOf(emptyList<TimedScheduleItem>())
                // The day-13 slot comes first, so a result on day 12 shows the earliest slot is
                // chosen, not the first one listed.
                override fun observeByIds(ids: List<Long>) = flowOf(if (ids == listOf(1L)) listOf(slot(2, 13), slot(1, 12)) else emptyList())
            },
            object : ItemRepository {
                // Any page id gives the Main Hall stage, carrying that id and its detail link.
                override fun observePage(adMode: Long) = flowOf(Stage(adMode, 1, "Main Hall", null, "kiba://stage/1", emptyList<String>(), emptyList<String>()))
                override fun observeAll() = flowOf(emptyList<Stage>())
            },
            favorites,
            WidgetCollectionLookup(WidgetCollectionConfigAdapter()),
            WidgetRegistry(),
        )
    }

    @Test
    fun theDetailShowsTheItemsEarliestSlotStageAndFollowsMySchedule() = runBlocking {
        val details = viewModel.scheduleItemDetails(1)
        val first = details.first()
        assertEquals("Opening Talk", first.name)
        val row = first.items[0] as ScheduleItemViewData
        // Slot 1, on day 12 at 10:00, is the earlier of the two.
        assertEquals(at(12, 10), row.timeSlot!!.startDate)
        assertEquals("Main Hall", row.stageName)
        assertEquals("kiba://stage/1", row.stageDetailLink)
        // Not in My Schedule until it is added.
        assertEquals(false, row.isInMySchedule)
        favorites.add(row)
        // Collecting again reflects the added favourite.
        assertTrue((details.first().items[0] as ScheduleItemViewData).isInMySchedule)
        assertEquals("Opening Talk", viewModel.scheduleItemName(1))
        // No widget collection "scheduleItem_1_detail_primary" is configured here.
        assertEquals(emptyList<Any>(), viewModel.widgets("scheduleItem_1_detail_primary"))
    }
}
