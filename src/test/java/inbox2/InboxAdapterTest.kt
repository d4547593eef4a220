/*
 * Binds inbox rows and day headers through the real InboxAdapter under a theme applied from a
 * minimal colour configuration, then reads the bound views' text and visibility. Dates are
 * computed from the current time in the Paris zone. That zone is also made the default, so the
 * relative-time formatting and the adapter see the same day. The default is put back after each
 * test. The last test drives a RecyclerView with the sticky header decoration and records where
 * the pinned header is drawn.
 */
package inbox2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.StickyHeaderDecoration
import android.view.View
import android.widget.FrameLayout
import app.di3.ModuleAssembly
import app.recipe2.ColorRecipe
import app.recipe2.RecipeModule
import binding.ComponentKind
import binding.ComponentRegistrar
import bindings.InboxHeaderBinding
import container.Container
import databinding.InboxItemLayoutBinding
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import android.os.SystemClock
import java.time.Instant
import java.util.TimeZone
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RunWith(RobolectricTestRunner::class)
class InboxAdapterTest {
    @get:Rule val dir = TemporaryFolder()
    private val paris = ZoneId.of("Europe/Paris")

    /**
     * Captured when the test instance is created, before a test changes the default zone.
     */
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreTheZone() = TimeZone.setDefault(deviceZone)

    @Before
    fun applyATheme() {
        // DateUtils reads Robolectric's clock and the device zone: set them to now, in the inbox's zone.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        TimeZone.setDefault(TimeZone.getTimeZone(paris))
        val registry = ModuleRegistry()
        registry.add(RecipeModule())
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList<ModuleAssembly>())
        // A configuration with only the status bar styles and no overrides, written into the
        // folder the recipe is applied to.
        File(dir.root, "configuration.json").writeText(
            """{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}}, "overrides": {}}}"""
        )
        // The recipe is looked up under the qualifier recipe and taken from the result's value.
        val recipe = Injection.scope().get(ColorRecipe::class, "recipe", ParametersHolder()).value as ColorRecipe
        runBlocking { recipe.apply(dir.root) }
    }

    /**
     * Creates one holder per position with that position's view type, binds it and returns its
     * view binding, so the caller gets headers and rows in list order. Any other holder type fails
     * the test.
     */
    private fun bound(vararg items: InboxAdapter.Item, zone: ZoneId = paris): List<Any> {
        val adapter = InboxAdapter(zone)
        adapter.submitList(items.toList())
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        return items.indices.map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            when (holder) {
                is InboxAdapter.NotificationViewHolder -> holder.binding
                is InboxAdapter.HeaderViewHolder -> holder.binding
                else -> error("unexpected $holder")
            }
        }
    }

    @Test
    fun headersNameTodayYesterdayOrTheDate() {
        // Midnight today in Paris, so the three headers fall on today, yesterday and five days
        // back.
        val today = ZonedDateTime.now(paris).toLocalDate().atStartOfDay(paris)
        val older = today.minusDays(5)
        val labels = bound(InboxAdapter.HeaderItem(today), InboxAdapter.HeaderItem(today.minusDays(1)), InboxAdapter.HeaderItem(older))
            .map { (it as InboxHeaderBinding).label.text.toString() }
        // Only a day before yesterday falls back to the medium localised date.
        assertEquals(listOf("Today", "Yesterday", older.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))), labels)
    }

    @Test
    fun anEarlierDayShowsTheClockTimeAndOnlyRowsWithAHandlerShowTheArrow() {
        // Two days back at 10:00, older than yesterday, so the row is expected to show the short
        // clock time rather than a relative one.
        val time = ZonedDateTime.now(paris).minusDays(2).withHour(10).withMinute(0)
        val rows = bound(
            InboxAdapter.NotificationItem("n-1", time.toOffsetDateTime().toString(), "Welcome", null, null),
            InboxAdapter.NotificationItem("n-2", time.toOffsetDateTime().toString(), "Doors open", "At 18:00") {},
        ).map { it as InboxItemLayoutBinding }
        assertEquals("Welcome", rows[0].inboxItemTitleLabel.text.toString())
        assertEquals(time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)), rows[0].inboxItemTimeLabel.text.toString())
        assertEquals(View.GONE, rows[0].inboxItemClickIcon.visibility)
        assertEquals(View.GONE, rows[0].inboxItemTextLabel.visibility)
        assertEquals(View.VISIBLE, rows[1].inboxItemClickIcon.visibility)
        assertEquals("At 18:00", rows[1].inboxItemTextLabel.text.toString())
    }

    @Test
    fun aNotificationOfTheLastMinutesShowsARelativeTime() {
        // Five and a half minutes back, and the expected label counts 5 whole minutes.
        val time = ZonedDateTime.now(paris).minusMinutes(5).minusSeconds(30)
        val row = bound(InboxAdapter.NotificationItem("n-3", time.toOffsetDateTime().toString(), "Signing at booth 12", null, null)).single()
        assertEquals("5 minutes ago", (row as InboxItemLayoutBinding).inboxItemTimeLabel.text.toString())
    }

    @Test
    fun aNotificationLaterTodayShowsHowLongUntilIt() {
        // A zone where it is now about noon, so that two and a half hours on is still today.
        val noon = ZoneOffset.ofHours(Math.floorMod(12 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12)
        TimeZone.setDefault(TimeZone.getTimeZone(noon))
        // 150 minutes on, and the expected label counts 2 whole hours.
        val time = ZonedDateTime.now(noon).plusMinutes(150)
        val row = bound(InboxAdapter.NotificationItem("n-4", time.toOffsetDateTime().toString(), "Closing concert", null, null), zone = noon).single()
        assertEquals("In 2 hours", (row as InboxItemLayoutBinding).inboxItemTimeLabel.text.toString())
    }

    @Test
    fun theDayHeaderOfTheTopRowsStaysPinnedUntilTheNextHeaderPushesItUp() {
        val today = ZonedDateTime.now(paris)
        // The same twenty rows follow each of the two headers, so the second header sits at
        // position 21.
        val rows = (1..20).map { InboxAdapter.NotificationItem("n-$it", today.toOffsetDateTime().toString(), "Row $it", null, null) }
        val adapter = InboxAdapter(paris)
        adapter.submitList(listOf(InboxAdapter.HeaderItem(today)) + rows + InboxAdapter.HeaderItem(today.minusDays(1)) + rows)
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        val decoration = StickyHeaderDecoration(list, HeaderPredicate(adapter))
        list.addItemDecoration(decoration)
        // The list has no parent, so each check measures it and lays it out by hand at 480 by 800
        // pixels.
        val layout = { list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 480, 800) }
        // The header's own offset is the decoration's first move of the canvas.
        val drawnAt = {
            var shift: Float? = null
            decoration.onDrawOver(object : Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
                // Calling super keeps the canvas moving as usual, so recording the first shift
                // does not change what is drawn.
                override fun translate(dx: Float, dy: Float) { if (shift == null) shift = dy; super.translate(dx, dy) }
            }, list, RecyclerView.State())
            shift
        }
        layout()
        list.scrollBy(0, 300)
        // After a 300 pixel scroll, the first visible child is a row, yet the header of position 0
        // is cached and drawn at the top with no shift.
        assertEquals(true, list.getChildAdapterPosition(list.getChildAt(0)) > 0)
        assertEquals(0f, drawnAt())
        assertEquals(0, decoration.cachedHeader!!.first)

        val height = decoration.cachedHeader!!.second.itemView.height
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(21, height / 2)
        layout()
        assertEquals(-(height - height / 2).toFloat(), drawnAt())
    }
}
