package b3

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** A Calrerel date-time ("yyyy-MM-dd HH:mm:ss", in the zone [formatter] carries) as a zoned date-time. */
fun String.fromMemberSignUpDateTime(formatter: DateTimeFormatter): ZonedDateTime = ZonedDateTime.parse(this, formatter)
