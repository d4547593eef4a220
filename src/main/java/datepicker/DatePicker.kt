package datepicker

import java.time.ZonedDateTime

/**
 * The schedule's day picker (one day: OneDayDatePicker; two or three: FiniteDatePicker; more:
 * DynamicDatePicker): shows the event's days and tells its listener which one is picked.
 */
interface DatePicker {
    /** Shows [dates] with [selectedDate] picked. */
    fun setDates(dates: ArrayList<DateItem>, selectedDate: ZonedDateTime)

    fun setDateChangeListener(listener: DateChangeListener)
}

/** Told of the day a person picks. */
fun interface DateChangeListener {
    fun onDateChanged(date: DateItem)

    /** The scrolling picker's spelling: the picked day as a date. */
    fun onDateChanged(date: ZonedDateTime) = onDateChanged(DateItem(date))
}

/** One day of the picker: the start of the day (the first item's start, as the schedule gives it). */
data class DateItem(@JvmField val date: ZonedDateTime)
