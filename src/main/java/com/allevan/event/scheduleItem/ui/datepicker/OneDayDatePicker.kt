/*
 * Shows the one date of a single-day event as a full-style formatted label, in the zone from the
 * injected TimeZoneProvider. There is nothing to choose, so the listener is ignored and the
 * selected date goes unused.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.timezone.TimeZoneProvider
import app.ui.binding.DateOneDayBinding
import datepicker.DateChangeListener
import datepicker.DateItem
import datepicker.DatePicker
import datetime.formatTo
import di.get
import theme.Theme
import theme.components
import typography.Typography
import typography.components
import typography.current
import utils.applyFontStyle
import java.time.ZonedDateTime
import java.time.format.FormatStyle

internal class OneDayDatePicker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), DatePicker {
    private val binding = DateOneDayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved once, when the view is constructed.
     */
    private val timeZoneProvider: TimeZoneProvider = get()

    init {
        with(binding.root) {
            setBackgroundColor(Theme.components.oneDayDatePicker.background)
        }

        with(binding.singleDateTv) {
            setTextColor(Theme.components.oneDayDatePicker.label)
            applyFontStyle(Typography.current.components.oneDayDatePicker.label)
        }
    }

    override fun setDateChangeListener(listener: DateChangeListener) {
        // Doesn't do anything as there is only one date
    }

    override fun setDates(dates: ArrayList<DateItem>, selectedDate: ZonedDateTime) {
        // An empty list leaves the previous text in place. Only the first date is shown and any
        // others are ignored.
        if (dates.isNotEmpty()) {
            // Date of the event
            binding.singleDateTv.text = dates[0].date
                .formatTo(FormatStyle.FULL, null, timeZoneProvider.getTimeZone())
        }
    }
}
