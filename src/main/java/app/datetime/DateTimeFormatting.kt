package app.datetime

import geomap.getResolver
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Date and time texts for the event screens, in the app's language: with a [pattern] when one is
 * given, else the localized time of [style]; shown in [zone] when given (else the date's own zone).
 */
object DateTimeFormatting {
    @JvmStatic
    fun formatLocalized(dateTime: ZonedDateTime, pattern: String?, style: FormatStyle, zone: ZoneId?): String {
        val formatter = (pattern?.let { DateTimeFormatter.ofPattern(it) } ?: DateTimeFormatter.ofLocalizedTime(style))
            .withLocale(getResolver().locale)
        return (if (zone != null) dateTime.withZoneSameInstant(zone) else dateTime).format(formatter)
    }
}

/** [DateTimeFormatting.formatLocalized] as the timeline calls it. */
fun formatDateTime(dateTime: ZonedDateTime, pattern: String?, style: FormatStyle, zone: ZoneId?): String =
    DateTimeFormatting.formatLocalized(dateTime, pattern, style, zone)
