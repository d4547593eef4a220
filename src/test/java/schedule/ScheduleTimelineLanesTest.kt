package schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.schedule.ScheduleListItem
import app.schedule.collectors.ScheduleDataCollector
import app.schedule.collectors.ScheduleFragment
import com.allevan.app.WholeAppTest
import datepicker.DatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.allevan.event.scheduleItem.ui.datepicker.DatePickerButton
import org.junit.Test
import slots.TimeSlot
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The timeline (deep link schedule/timeline): the second day's tap shows that day's stage lanes; a stage's rows lie in
 * lanes, a row shorter than 30 minutes holding its lane for 30.
 */
class ScheduleTimelineLanesTest : WholeAppTest() {
    private val day = ZonedDateTime.of(2027, 6, 13, 0, 0, 0, 0, ZoneId.of("Europe/Paris"))

    private fun row(id: Long, start: Long, end: Long) = ScheduleListItem.ScheduleItem(
        id, "Item $id", TimeSlot(id, day, day.plusMinutes(start), day.plusMinutes(end)), 1L, "Main Hall", 0, null, false,
    )

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aRowOverlappingTheHalfHourOfAShortOneOpensASecondLane() {
        start("kiba://schedule/timeline")
        await { "Main Hall" in texts() }
        // The second day's tap checks its button and shows its stages' lanes (Room B's only then).
        // Two days: the finite picker's buttons.
        val sunday = views().filterIsInstance<DatePickerButton>().last()
        assertEquals("FiniteDatePicker", views().filterIsInstance<DatePicker>().single().javaClass.simpleName)
        sunday.performClick()
        await { "Room B" in texts() }
        assertTrue(sunday.isChecked)
        val fragment = activity.supportFragmentManager.all().filterIsInstance<ScheduleFragment>().single()

        // 10:00-10:10 holds its lane until 10:30: the 10:20 row cannot follow it, the 10:30 one can.
        ScheduleDataCollector.ViewDataCollector.ViewDataUpdater(fragment)(listOf(row(1, 600, 610), row(2, 620, 660), row(3, 630, 660)))

        assertEquals(listOf(listOf(1L, 3L), listOf(2L)), fragment.timelineAdapter.itemsByStage["Main Hall"]!!.map { lane -> lane.map { it.itemId } })
    }
}
