package schedule

import com.allevan.app.WholeAppTest
import datepicker.DatePicker
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The schedule screen from the app's start (link "schedule"): the first day's rows, then My Schedule, each with its day
 * picker (the toggle sends my_schedule/add); the stub's content has Costume Parade on two more days (four days in all).
 */
@Config(qualifiers = "h1600dp")
class ScheduleListScreenTest : WholeAppTest() {
    override fun data(): File = Files.createTempDirectory("four-days").toFile().also { dir ->
        File("stubs/data").copyRecursively(dir)
        val slots = File(dir, "ota/sample/archives/2/event/timeSlots.json")
        slots.writeText(slots.readText().trimEnd().removeSuffix("]") + (14..15).joinToString("") { d ->
            """,{"id": $d, "scheduleItemId": 4, "dayOfEvent": "2027-06-$d", "startDate": "2027-06-${d}T17:00:00+02:00", "endDate": "2027-06-${d}T18:00:00+02:00"}"""
        } + "]")
    }

    @Test
    fun theScheduleListsTheDayAndMyScheduleListsTheToggledItemAlone() {
        start("kiba://schedule")
        await { "Drawing Workshop" in texts() }
        val rows = listOf("Opening Talk", "Drawing Workshop", "Costume Parade")
        assertEquals(listOf("Opening Talk", "Drawing Workshop"), texts().filter { it in rows })
        // The picker per day count: four days, the scrolling one; My Schedule's single day, the one-day picker.
        val picker = { views().filterIsInstance<DatePicker>().single().javaClass.simpleName }
        assertEquals("DynamicDatePicker", picker())

        tap("Add to My Schedule Drawing Workshop")
        val event = "event my_schedule/add {screen_name=schedule, item_id=2, item_name=Drawing Workshop}"
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == event })
        tap("My Schedule")
        await { "Opening Talk" !in texts() }
        assertEquals(listOf("Drawing Workshop"), texts().filter { it in rows })
        assertEquals("OneDayDatePicker", picker())
    }
}
