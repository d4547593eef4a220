/*
 * Tests four things: the builder that turns day-grouped notifications into list items, the
 * same-day helper, the text label loader, and the inbox screen after a failed fetch. The first
 * three use fixed dates and plain views. The last starts the storage host with a fake repository
 * whose flow is swapped between fetches. So a first fetch through the view model stores
 * notifications, and the fetch made once the screen is up fails at once.
 */
package inbox2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.di3.ModuleAssembly
import app.colors2.ColorResolver
import app.inbox.InboxFeature
import app.inbox.InboxModule
import app.inbox.InboxRepository
import app.inbox.InboxViewModel
import app.install.StorageTestHost
import app.recipe2.RecipeModule
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.color.ColorsConfiguration
import com.allevan.lorroren.inbox.Notifications
import com.allevan.lorroren.inbox.Notifications.Notification
import dates.isSameDay
import images.load
import injection.Injection
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import navigation.feature.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resolution.ComponentResolver
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class InboxListTest {
    private val paris = ZoneId.of("Europe/Paris")

    @Test
    fun eachDayHeaderIsFollowedByItsNotifications() {
        // A fixed date, so the expected headers do not depend on the clock.
        val today = ZonedDateTime.of(2025, 6, 14, 0, 0, 0, 0, paris)
        val yesterday = today.minusDays(1)
        val doors = Notification("n-3", "Doors open", "At 18:00", "2025-06-14T17:00:00+02:00")
        val booth = Notification("n-2", "Signing at booth 12", null, "2025-06-14T11:00:00+02:00")
        val welcome = Notification("n-1", "Welcome", "Hello", "2025-06-13T10:00:00+02:00")

        // The map's insertion order gives the order of sections and rows. Each day key becomes a
        // header, followed by its notifications as rows whose last field is null.
        val items = InboxFragment(null).buildListItems(linkedMapOf(today to listOf(doors, booth), yesterday to listOf(welcome)))

        assertEquals(
            listOf(
                InboxAdapter.HeaderItem(today),
                InboxAdapter.NotificationItem("n-3", doors.time, "Doors open", "At 18:00", null),
                InboxAdapter.NotificationItem("n-2", booth.time, "Signing at booth 12", null, null),
                InboxAdapter.HeaderItem(yesterday),
                InboxAdapter.NotificationItem("n-1", welcome.time, "Welcome", "Hello", null),
            ),
            items,
        )
    }

    @Test
    fun sameDayIsTakenInTheFirstTimesZone() {
        val lateInParis = ZonedDateTime.of(2025, 6, 14, 23, 30, 0, 0, paris)
        // 21:30 UTC on the 14th is 23:30 in Paris: the same day there.
        assertTrue(lateInParis.isSameDay(ZonedDateTime.of(2025, 6, 14, 21, 30, 0, 0, ZoneId.of("UTC"))))
        // 22:30 UTC on the 14th is already the 15th in Paris.
        assertFalse(lateInParis.isSameDay(ZonedDateTime.of(2025, 6, 14, 22, 30, 0, 0, ZoneId.of("UTC"))))
    }

    @Test
    fun aRowWithoutTextHidesItsTextLabel() {
        val label = TextView(RuntimeEnvironment.getApplication())
        // A null text hides the label, and a non-null text shows the label with that text.
        label.load(null)
        assertEquals(View.GONE, label.visibility)
        label.load("At 18:00")
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("At 18:00", label.text.toString())
    }

    @Test
    fun aFetchThatFailsBeforeTheScreenCollectsLeavesTheStoredRowsShown() {
        val welcome = Notification("n-1", "Welcome", "Hello", "2025-06-13T10:00:00+02:00")
        // A var, so the fake repository returns whichever flow is set when it is called. Swapping
        // it below makes the next fetch fail.
        var api = flowOf(Notifications(listOf(welcome)))
        StorageTestHost.start(RecipeModule(), InboxModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(InboxRepository::class, ComponentKind.SINGLETON, Unit) {
                    object : InboxRepository { override fun getNotifications(url: String) = api }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // The same status bar theme as the adapter tests, decoded and applied before any screen is
        // built.
        Injection.scope().get<ColorResolver>().applyConfiguration(Json.decodeFromString(ColorsConfiguration.serializer(),
            """{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}}, "overrides": {}}}"""))
        // A first visit stores the API's notifications.
        (Injection.scope().get<ViewModel>(InboxViewModel::class.java) as InboxViewModel).fetchNotifications("http://inbox")
        // Runs what was posted to the main looper, so the first fetch finishes before the API is
        // swapped.
        shadowOf(Looper.getMainLooper()).idle()

        // Then the API fails at once, as on a phone with no network: the failure lands before the screen collects.
        api = flow { throw IOException("no network") }
        // Parameters the inbox feature builds its fragment from, pointing at the same URL as the
        // first fetch.
        val params = buildJsonObject { put("inboxApiUrl", "http://inbox"); put("emptyStateImage", ""); putJsonObject("analytics") { put("screenName", "inbox") } }
        val fragment = Injection.scope().get<FeatureInitializer>(InboxFeature.KEY).createFragment(params) as InboxFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, and idling afterwards lets the screen's
        // collection and its failing fetch run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored Welcome row is still listed, the progress bar is hidden and the list stays
        // visible despite the failure.
        assertEquals(listOf("Welcome"), fragment.inboxAdapter.currentList.filterIsInstance<InboxAdapter.NotificationItem>().map { it.title })
        assertEquals(View.GONE, fragment.binding.inboxProgressBar.visibility)
        assertEquals(View.VISIBLE, fragment.binding.inboxRecyclerView.visibility)
    }
}
