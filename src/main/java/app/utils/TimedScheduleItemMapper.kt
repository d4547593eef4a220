package app.utils

import app.schedule.timed.TimedScheduleItem
import db.ScheduleItemRecord
import slots.TimeSlot
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Turns a row of the time-slot/schedule-item join into a schedule item in one of its slots. The
 * dates are ISO-8601 texts with an offset ("2026-06-12T10:00:00+02:00"); the event day ("2026-06-12")
 * becomes its start of day in the zone of the slot's start (UTC when the slot has none), so all
 * slots of one day compare equal.
 */
object TimedScheduleItemMapper {
    @JvmStatic
    fun toTimedScheduleItem(record: ScheduleItemRecord) =
        TimedScheduleItem(ScheduleItemMapper.toScheduleItem(record), toTimeSlot(record))

    @JvmStatic
    fun toTimeSlot(record: ScheduleItemRecord): TimeSlot {
        val start = record.startDate?.let { ZonedDateTime.parse(it) }
        val end = record.endDate?.let { ZonedDateTime.parse(it) }
        val day = LocalDate.parse(record.dayOfEvent.take(10)).atStartOfDay(start?.zone ?: ZoneOffset.UTC)
        return TimeSlot(record.timeSlotId, day, start, end)
    }
}
