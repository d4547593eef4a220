/*
 * Turns each list emitted by the source flow into a list of dates: collect wraps the downstream
 * collector, which reduces every incoming list to the dates of its time slots before passing it
 * on.
 */
package app.schedule

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.k0_2
import java.time.ZonedDateTime
import app.schedule.timed.TimedScheduleItem
import ui.u

// Maps the timed schedule items to the distinct dates of their time slots
class DatePickerDataFlow(private val source: Flow<List<TimedScheduleItem>>) : Flow<List<ZonedDateTime>> {

    class DatePickerDataCollector(private val downstream: FlowCollector<List<ZonedDateTime>>) : FlowCollector<List<TimedScheduleItem>> {

        override suspend fun emit(value: List<TimedScheduleItem>) {
            val set = value.map { it.timeSlot }
            // Grouping by date keeps each date once, in first-seen order; slots on Mon, Tue, Mon
            // give the keys Mon, Tue.
            val groupBy = set.groupBy { it.date }
            val slotView = u.E0(groupBy.keys)
            downstream.emit(slotView)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<ZonedDateTime>>) {
        // Each collection starts a new collection of the source.
        source.collect(DatePickerDataFlow.DatePickerDataCollector(collector))
    }
}
