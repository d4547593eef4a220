package schedule

import com.allevan.app.WholeAppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The schedule screen from the app's start (link "schedule"): the first day's rows, then My Schedule. */
@Config(qualifiers = "h1600dp")
class ScheduleListScreenTest : WholeAppTest() {
    @Test
    fun theScheduleListsTheDayAndMyScheduleListsTheToggledItemAlone() {
        start("kiba://schedule")
        await { "Drawing Workshop" in texts() }
        val rows = listOf("Opening Talk", "Drawing Workshop", "Costume Parade")
        assertEquals(listOf("Opening Talk", "Drawing Workshop"), texts().filter { it in rows })

        tap("Add to My Schedule Drawing Workshop")
        tap("My Schedule")
        await { "Opening Talk" !in texts() }
        assertEquals(listOf("Drawing Workshop"), texts().filter { it in rows })
    }
}
