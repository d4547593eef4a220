package inbox2

import android.view.View
import android.widget.TextView
import com.allevan.lorroren.inbox.Notifications.Notification
import dates.isSameDay
import images.load
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class InboxListTest {
    private val paris = ZoneId.of("Europe/Paris")

    @Test
    fun eachDayHeaderIsFollowedByItsNotifications() {
        val today = ZonedDateTime.of(2025, 6, 14, 0, 0, 0, 0, paris)
        val yesterday = today.minusDays(1)
        val doors = Notification("n-3", "Doors open", "At 18:00", "2025-06-14T17:00:00+02:00")
        val booth = Notification("n-2", "Signing at booth 12", null, "2025-06-14T11:00:00+02:00")
        val welcome = Notification("n-1", "Welcome", "Hello", "2025-06-13T10:00:00+02:00")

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
        label.load(null)
        assertEquals(View.GONE, label.visibility)
        label.load("At 18:00")
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("At 18:00", label.text.toString())
    }
}
