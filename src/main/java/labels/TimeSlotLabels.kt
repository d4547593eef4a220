package labels

import app.datetime.DateTimeFormatting
import app.timezone.TimeZoneProvider
import geomap.getResolver
import slots.TimeSlot
import java.time.format.FormatStyle

/** The short time texts of a time slot ("10:00 - 10:30"), in the app's time zone. */
object TimeSlotLabels {
    @JvmStatic
    fun timeLabel(timeSlot: TimeSlot): String {
        val zone = getResolver().get<TimeZoneProvider>().timeZone
        val start = timeSlot.startDate ?: return ""
        val from = DateTimeFormatting.formatLocalized(start, null, FormatStyle.SHORT, zone)
        val to = timeSlot.endDate?.let { " - " + DateTimeFormatting.formatLocalized(it, null, FormatStyle.SHORT, zone) }
        return from + (to ?: "")
    }
}
