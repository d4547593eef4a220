package slots

import java.time.ZonedDateTime

/**
 * One time slot of a schedule item: the event day it belongs to and its start and end; a slot with
 * no start or end leaves them null. [start]/[end] are the reminders' and list's names for the dates.
 */
data class TimeSlot(
    @JvmField val id: Long,
    @JvmField val dayOfEvent: ZonedDateTime,
    @JvmField val startDate: ZonedDateTime?,
    @JvmField val endDate: ZonedDateTime?,
) {
    val start: ZonedDateTime? get() = startDate

    val end: ZonedDateTime? get() = endDate

    /** The event day, as the date picker reads it. */
    val date: ZonedDateTime get() = dayOfEvent
}
