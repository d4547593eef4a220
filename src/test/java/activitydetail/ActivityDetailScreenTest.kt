package activitydetail

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A card's tap opens its detail, its slots laid out three ways: Opening Talk's two in one stage under one
 * stage header, Drawing Workshop's two rows each with its stage, Costume Parade's one standalone slot. A slot's tap
 * opens its schedule item, the stage's pin its place, and the standalone slot does as a row does (tap, toggle).
 */
class ActivityDetailScreenTest : WholeAppTest() {
    private fun slots(name: String, last: String): List<String> {
        tap(name)
        await { last in texts() }
        return texts().dropWhile { it != name }.filter { it.contains(" Jun ") || it in setOf("Main Hall", "Room B") }
    }

    private fun shows(label: String) = label in texts() || views().any { it.contentDescription?.toString() == label }

    /** Taps [tapped], sees [shown] on the screen it opens, and comes back. */
    private fun opens(tapped: String, shown: String) {
        tap(tapped)
        await { shows(shown) }
        assertTrue(shown, shows(shown))
        activity.onBackPressed()
        await { shows(tapped) }
    }

    @Test
    fun theSlotsShowThreeWaysAndOpenTheirItemsTheirStageAndTheOneSlotTogglesMySchedule() {
        start("kiba://activities")
        await { "Drawing Workshop" in texts() }
        assertEquals(listOf("Main Hall", "Fri 12 Jun 10:00–10:30", "Sun 13 Jun 10:00–10:30"), slots("Opening Talk", "Sun 13 Jun 10:00–10:30"))
        opens("stage pin", "Concerts and panels all day")
        activity.onBackPressed()
        await { "Drawing Workshop" in texts() }
        assertEquals(listOf("Fri 12 Jun 14:00–16:00", "Main Hall", "Sun 13 Jun 14:00–16:00", "Room B"), slots("Drawing Workshop", "Room B"))
        opens("Room B", "Bring your own pencils")
        activity.onBackPressed()
        await { "Drawing Workshop" in texts() }
        assertEquals(listOf("Sun 13 Jun 17:00–18:00", "Main Hall"), slots("Costume Parade", "Sun 13 Jun 17:00–18:00"))
        opens("Sun 13 Jun 17:00–18:00", "Add to My Schedule")
        tap("Add to My Schedule Costume Parade")
        await { "★" in texts() }
        assertTrue(shows("Remove from My Schedule Costume Parade"))
    }
}
