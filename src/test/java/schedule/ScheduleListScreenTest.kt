package schedule

import com.allevan.app.WholeAppTest
import datepicker.DatePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The schedule screen from the app's start (link "schedule"): the first day's rows, then My Schedule, each with its day picker. */
@Config(qualifiers = "h1600dp")
class ScheduleListScreenTest : WholeAppTest() {
    @Test
    fun theScheduleListsTheDayAndMyScheduleListsTheToggledItemAlone() {
        start("kiba://schedule")
        await { "Drawing Workshop" in texts() }
        val rows = listOf("Opening Talk", "Drawing Workshop", "Costume Parade")
        assertEquals(listOf("Opening Talk", "Drawing Workshop"), texts().filter { it in rows })
        // The picker per day count: two days, the finite one; My Schedule's single day, the one-day picker.
        val picker = { views().filterIsInstance<DatePicker>().single().javaClass.simpleName }
        assertEquals("FiniteDatePicker", picker())

        tap("Add to My Schedule Drawing Workshop")
        tap("My Schedule")
        await { "Opening Talk" !in texts() }
        assertEquals(listOf("Drawing Workshop"), texts().filter { it in rows })
        assertEquals("OneDayDatePicker", picker())
    }
}
