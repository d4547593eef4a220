/*
 * Wraps a scrolling date list in a themed frame by inflating the layout, taking its recycler as
 * the picker and attaching a new adapter. Dates go to the adapter, which runs a scroll-to-date
 * function built with this picker and the initial date whenever its list changes. A selection is
 * first reported to the listener, and then a scroll to the chosen index is posted to run after a
 * delay.
 */
package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.allevan.newyorkcomiccon.R
import datepicker.DateItem
import datepicker.DatePickerAdapter
import datepicker.ScrollRunnable
import datepicker.ScrollToDateFunction
import datepicker.DateChangeListener
import datepicker.DatePicker
import java.time.ZonedDateTime
import theme.AppTheme
import utils.Utils

class DynamicDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), DatePicker {

    @JvmField
    val picker: ScrollableDatePicker
    @JvmField
    val adapter: DatePickerAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.date_picker_dynamic, this)

        // The inflated layout must contain this recycler, or construction fails with the view's
        // resource name in the message.
        val scrollingPicker = Utils.findChildViewById(this, R.id.scrolling_datepicker_rv) as ScrollableDatePicker?
        if (scrollingPicker == null) {
            val resourceName = resources.getResourceName(R.id.scrolling_datepicker_rv)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        adapter = DatePickerAdapter()
        picker = scrollingPicker

        setBackgroundColor(AppTheme.colors.palette.background)
        picker.adapter = adapter
    }

    override fun setDates(dates: ArrayList<DateItem>, initialDate: ZonedDateTime) {
        val scrollToDateFunction = ScrollToDateFunction(this, initialDate)
        // The callback is set before the dates so it is already in place when setDates changes the
        // adapter's list.
        adapter.onCurrentListChanged = scrollToDateFunction
        adapter.setDates(dates)
    }

    override fun setDateChangeListener(listener: DateChangeListener) {
        // This assignment replaces any callback set by an earlier call, since the adapter holds a
        // single onDateSelected.
        adapter.onDateSelected = { selectedDate, index ->
            listener.onDateChanged(selectedDate)
            // Scroll to the selected position after a short delay
            picker.postDelayed(ScrollRunnable(this, index), 100)
        }
    }
}
