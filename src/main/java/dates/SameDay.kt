package dates

import java.time.ZonedDateTime

/** Whether [other] falls on this date-time's calendar day, both taken in this date-time's zone. */
fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean =
    toLocalDate() == other.withZoneSameInstant(zone).toLocalDate()
