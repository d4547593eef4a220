package datetime

import geomap.getResolver
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** This date as a text in the app's language: with [pattern] when given, else the localized date of [style]; in [zone] when given. */
fun ZonedDateTime.formatTo(style: FormatStyle, pattern: String?, zone: ZoneId?): String {
    val formatter = (pattern?.let { DateTimeFormatter.ofPattern(it) } ?: DateTimeFormatter.ofLocalizedDate(style))
        .withLocale(getResolver().locale)
    return (if (zone != null) withZoneSameInstant(zone) else this).format(formatter)
}
