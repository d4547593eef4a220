package dates

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** This text as a date with its zone, read with [pattern] (ISO-8601 when null); null when absent or unreadable. */
fun String?.toZonedDateTime(pattern: String?): ZonedDateTime? {
    if (this == null) return null
    val formatter = pattern?.let { DateTimeFormatter.ofPattern(it) } ?: DateTimeFormatter.ISO_DATE_TIME
    return try {
        ZonedDateTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        null
    }
}
