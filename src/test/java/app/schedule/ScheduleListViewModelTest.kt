/*
 * Robolectric tests of the schedule list built by ScheduleListViewModel, under the en-rGB locale.
 * The view model gets a data source whose filtered query always returns the same four items, two
 * stages, a translator that returns keys, a FilteringHandler driven by `filter`, and a
 * TimeZoneProvider reading `contentZone`. The same provider is also bound into the container. Each
 * test changes the selected day, widget cells, My Schedule switch, filter or zones, then calls
 * rows(). rows() builds the list once and renders headers as [time], widget cells as (cell key),
 * and items through `row`; the @After method restores the JVM's default time zone.
 */
package app.schedule

import app.localization.Translator
import app.schedule.data.ScheduleDataSource
import app.schedule.collectors.scheduleViewDataBuilder
import app.schedule.timed.TimedScheduleItem
import app.timezone.TimeZoneProvider
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import resolution.ComponentResolver
import java.util.TimeZone
import app.stage.Stage
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import cache.ItemRepository
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringPredicate
import container.Container
import favorites.FavoriteItem
import favorites.InMemoryFavorites
import injection.Injection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import recipe.SettingsStore
import registry.ModuleRegistry
import slots.TimeSlot
import java.time.ZoneId
import java.time.ZonedDateTime

/** The schedule list's data rules: the day filter, the start-time headers and the My Schedule switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class ScheduleListViewModelTest {
    private val paris = ZoneId.of("Europe/Paris")
    /** The content's time zone (the core configuration's), as the app's TimeZoneProvider gives it. */
    private var contentZone = paris
    /**
     * Reads contentZone on every call, so a test can change the zone after the provider has been
     * handed out.
     */
    private val contentZoneProvider = TimeZoneProvider { contentZone }
    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private val phoneZone = TimeZone.getDefault()
    private fun day(d: Int) = ZonedDateTime.of(2026, 6, d, 0, 0, 0, 0, paris)
    private fun at(d: Int, h: Int) = ZonedDateTime.of(2026, 6, d, h, 0, 0, 0, paris)

    /**
     * The id is reused for the item's ids and its slot. Only item 2 is tagged "workshop", the rest
     * "talk", and each slot lasts 30 minutes.
     */
    private fun timed(id: Long, stage: Long, d: Int, h: Int) = TimedScheduleItem(
        ScheduleItem(id, id, stage, "Item $id", null, null, emptyList(), listOf(if (id == 2L) "workshop" else "talk"), emptyList()),
        TimeSlot(id, day(d), at(d, h), at(d, h).plusMinutes(30)),
    )

    /**
     * Day 12 has item 1 at 10:00 on stage 1. Day 13 has items 2 (stage 2) and 3 (stage 1) at
     * 14:00, and item 4 at 17:00 on stage 1.
     */
    private val items = listOf(timed(1, 1, 12, 10), timed(2, 2, 13, 14), timed(3, 1, 13, 14), timed(4, 1, 13, 17))

    private val favorites = InMemoryFavorites<Long>()

    /**
     * Starts as a Composite of null, under which every item of the selected day is listed.
     */
    private val filter = MutableStateFlow<FilteringPredicate.Predicate>(FilteringPredicate.Composite(null))

    private val viewModel by lazy {
        ScheduleListViewModel(
            object : ScheduleDataSource {
                override fun observeItem(scheduleItemId: Long) = flowOf(emptyList<TimedScheduleItem>())
                override fun observeByName(activityName: String?) = flowOf(emptyList<TimedScheduleItem>())
                // The where clause is ignored, so day, favourite and tag narrowing all happen in
                // the view model.
                override fun observeFiltered(whereCause: String?) = flowOf(items)
                override fun observeByIds(ids: List<Long>) = flowOf(emptyList<TimedScheduleItem>())
            },
            object : ItemRepository {
                override fun observePage(adMode: Long) = flowOf(null)
                // Stage 1 is Main Hall and stage 2 is Room B; these names become each row's stage
                // label.
                override fun observeAll() = flowOf(listOf(Stage(1, 1, "Main Hall", null, null, emptyList<String>(), emptyList<String>()), Stage(2, 2, "Room B", null, null, emptyList<String>(), emptyList<String>())))
            },
            favorites,
            object : Translator {
                override fun translate(str: String): String? = null
                override fun translateOrKey(str: String): String = str
            },
            object : FilteringHandler {
                override var mode = FilteringHandler.Mode.DEFAULT
                override val filterFlow = filter
                // error() throws, so reading either member would fail the test; the list never
                // reads them.
                override val filteringInfo get() = error("not read")
                override fun createFilteringView(source: androidx.fragment.app.Fragment, container: String) = error("not read")
            },
            null, SettingsStore(), contentZoneProvider, null as WidgetRegistry2?,
        )
    }

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                // The same provider instance, so anything resolving TimeZoneProvider from the
                // container sees the zone the test sets.
                registrar.bind(TimeZoneProvider::class, ComponentKind.SINGLETON, Unit) { contentZoneProvider }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    @After
    fun phoneZoneBack() = TimeZone.setDefault(phoneZone)

    /** What the list shows for the selected day, as ScheduleDataCollector builds it. */
    private fun rows(
        widgets: List<WidgetCollectionCellLayoutData>? = null,
        row: (ScheduleListItem.ScheduleItem) -> String = { "${it.name} @${it.stageLabel}" },
    ): List<String> = runBlocking {
        // Takes only the first emitted list, so each call reflects the state at that moment.
        ScheduleViewDataFlow(combine(viewModel.entries(), viewModel.selectedTimeSlotId, scheduleViewDataBuilder(viewModel)), widgets, viewModel)
            .first()
            .map {
                when (it) {
                    is ScheduleListItem.HeaderItem -> "[${it.startTime}]"
                    is ScheduleListItem.WidgetCollectionHolder -> "(cell ${it.key})"
                    else -> row(it as ScheduleListItem.ScheduleItem)
                }
            }
    }

    @Test
    fun theSelectedDaysItemsStandUnderTheirStartTimeHeaders() {
        viewModel.selectedDay.value = day(13)
        // Items 3 and 2 share the 14:00 header, with item 3 listed first.
        assertEquals(listOf("[14:00]", "Item 3 @Main Hall", "Item 2 @Room B", "[17:00]", "Item 4 @Main Hall"), rows())
        viewModel.selectedDay.value = day(12)
        assertEquals(listOf("[10:00]", "Item 1 @Main Hall"), rows())
    }

    @Test
    fun aWidgetCellCountsOnlyItemsStandsAboveTheSectionItOpensAndOnePastTheEndFollowsTheLastItem() {
        viewModel.selectedDay.value = day(13)
        // Keys count items only, not headers; key 9 lies past the day's three items.
        viewModel.widgetsByCell = linkedMapOf(0 to emptyList(), 2 to emptyList(), 9 to emptyList())
        // Cell 0 comes before the 14:00 header, and cell 2 before the 17:00 header that item 4,
        // the third item, opens. Cell 9 comes after item 4. rows gets an empty widgets list here
        // instead of the default null.
        assertEquals(
            listOf("(cell 0)", "[14:00]", "Item 3 @Main Hall", "Item 2 @Room B", "(cell 2)", "[17:00]", "Item 4 @Main Hall", "(cell 9)"),
            rows(emptyList()),
        )
    }

    @Test
    fun theMyScheduleSwitchListsOnlyTheToggledItemsAndTheFilterNarrowsTheRest() {
        viewModel.selectedDay.value = day(13)
        // Only item 4 is a favourite.
        favorites.add(object : FavoriteItem<Long> { override val itemId = 4L })
        // With the My Schedule switch on, just item 4 and its 17:00 header remain.
        viewModel.filterState.value = true
        assertEquals(listOf("[17:00]", "Item 4 @Main Hall"), rows())
        viewModel.filterState.value = false
        // With the switch off and a "workshop" tag filter, item 2 is the only match.
        filter.value = FilteringPredicate.Tag("workshop").apply(emptyMap())
        assertEquals(listOf("[14:00]", "Item 2 @Room B"), rows())
    }

    @Test
    fun rowsAndHeadersShowTheContentsZoneOnAPhoneInAnother() {
        // The phone is in Tokyo, the content in New York: 10:00 in Paris is 04:00 there.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        container()
        // Paris is UTC+2 in summer and New York UTC-4, so 10:00 becomes 04:00; the phone's Tokyo
        // zone would instead give 17:00.
        contentZone = ZoneId.of("America/New_York")
        viewModel.selectedDay.value = day(12)
        // The row renders its time label, converted the same way as the header.
        assertEquals(listOf("[04:00]", "Item 1 04:00 - 04:30"), rows { "${it.name} ${it.timeLabel}" })
        // A detail's slot row too.
        val slot = ScheduleItemViewData(1, "Item 1", items[0].timeSlot, null, null, null, null, false)
        // The detail row's text uses the en-rGB day-and-month format, with an en dash between the
        // times, and is also shown in New York time.
        assertEquals("Fri 12 Jun 04:00\u201304:30", activitydetail.ScheduleItemRowView.timeText(slot))
    }
}
