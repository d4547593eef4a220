/*
 * Tests DynamicDatePicker with four consecutive midnights in the America/New_York zone, with the
 * theme fixture installed before each test. The tests check the initial selection by matching
 * ZonedDateTime, that the same instant in UTC selects nothing, and that a tap on a laid-out child
 * selects that day and reports it.
 */
package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import com.allevan.event.scheduleItem.ui.ScheduleUiFixture
import datepicker.DateItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class DynamicDatePickerTest {
    private val zone = ZoneId.of("America/New_York")
    private val days = (10..13).map { ZonedDateTime.of(2026, 10, it, 0, 0, 0, 0, zone) }

    @Before
    fun theme() {
        // Created only to install the theme in the global container.
        ScheduleUiFixture()
    }

    private fun picker() = DynamicDatePicker(RuntimeEnvironment.getApplication(), null)

    @Test
    fun selectsTheInitialDayAmongTheDates() {
        val picker = picker()
        picker.setDates(ArrayList(days.map { DateItem(it) }), days[2])
        assertEquals(4, picker.adapter.itemCount)
        // days[2] is the third of the 4 dates, so position 2 is selected.
        assertEquals(2, picker.adapter.selectedPosition)
    }

    @Test
    fun theSameInstantInAnotherZoneSelectsNoDay() {
        val picker = picker()
        picker.setDates(ArrayList(days.map { DateItem(it) }), days[2].withZoneSameInstant(ZoneId.of("UTC")))
        // The instant is the same but the zone differs, and -1 is expected, so the initial day
        // must match the zone as well as the instant.
        assertEquals(-1, picker.adapter.selectedPosition)
    }

    @Test
    fun aTappedDayIsSelectedAndReported() {
        val picker = picker()
        val picked = mutableListOf<ZonedDateTime>()
        picker.setDateChangeListener { picked.add(it.date) }
        picker.setDates(ArrayList(days.map { DateItem(it) }), days[0])
        // Measured 1000 px wide, laid out, then the looper is idled for 2 s, so the list has child
        // views to tap.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        picker.layout(0, 0, 1000, picker.measuredHeight)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // One tap on child 3 both moves the selection and calls the listener once with days[3].
        picker.picker.getChildAt(3).performClick()
        assertEquals(3, picker.adapter.selectedPosition)
        assertEquals(listOf(days[3]), picked)
    }
}
