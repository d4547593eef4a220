/*
 * Shows a row of DatePickerButton children, one per date, and lets the user pick one. setDates
 * hides every button, binds dates to buttons by position, picks one of two layouts, and then
 * checks the matching button through updateSelectedDate. A click passes that button's date to the
 * listener from setDateChangeListener, so the listener must be set before any click. Dates beyond
 * the number of buttons are never shown.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import androidx.core.view.isVisible
import app.ui.binding.DatePickerFiniteBinding
import com.allevan.newyorkcomiccon.R
import datepicker.DateChangeListener
import datepicker.DateItem
import datepicker.DatePicker
import theme.Theme
import theme.components
import ui.view.setDebouncedClickListener
import java.time.ZonedDateTime

internal class FiniteDatePicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), DatePicker {
    private val binding = DatePickerFiniteBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only inside click handlers, so a click before setDateChangeListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateChangeListener: DateChangeListener
    /**
     * Indexes line up with the order of the DatePickerButton children, which lets
     * updateSelectedDate find each button's date.
     */
    private var dates: List<DateItem> = emptyList()
    private var selectedTime: ZonedDateTime? = null

    init {
        binding.root.setBackgroundColor(Theme.components.finiteDatePicker.background)
    }

    override fun setDates(dates: ArrayList<DateItem>, selectedDate: ZonedDateTime) {
        this.dates = dates
        // Exactly two dates use the barrier layout; any other count, including one or three, uses
        // the parent-start layout.
        setBarriers(dates.size == 2)

        binding.root.apply {
            val buttons = children
                .filterIsInstance<DatePickerButton>()
                .toList()
            // Hiding all first keeps unused buttons hidden; with two dates and three buttons, the
            // third stays invisible.
            buttons.forEach { it.isVisible = false }

            // Bind each date to the button at the same position
            dates.mapIndexed { index, date ->
                if (index < buttons.size) {
                    with(buttons[index]) {
                        setDate(date)
                        isVisible = true
                        isChecked = false
                        // Repeated taps within 1000 ms are dropped, and each handler captures its
                        // own date.
                        setDebouncedClickListener(debounceMs = 1000) {
                            dateChangeListener.onDateChanged(date)
                        }
                    }
                }
            }
        }
        // Checks the buttons against the dates just stored.
        updateSelectedDate(selectedDate)
    }

    override fun setDateChangeListener(listener: DateChangeListener) {
        this.dateChangeListener = listener
    }

    fun updateSelectedDate(selectedDate: ZonedDateTime?) {
        selectedTime = selectedDate
        binding.root.apply {
            // Check only the button whose date matches the selected one
            children
                .filterIsInstance<DatePickerButton>()
                .toList()
                .mapIndexed { index: Int, datePickerButton: DatePickerButton ->
                    val datePickerButtonDate = dates.getOrNull(index)
                    // A null selection, or a button past the end of dates, leaves that button
                    // unchecked.
                    datePickerButton.isChecked =
                        datePickerButtonDate != null && datePickerButtonDate.date == selectedTime
                }
        }
    }

    private fun setBarriers(active: Boolean) {
        binding.root.apply {
            // Set visibility for barriers and guidelines
            children.filter { it is Guideline || it is Barrier }
                .forEach { it.isVisible = active }

            // Cloning the current constraints means only the two connections below change.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            val firstEnd: Int
            if (active) {
                firstEnd = R.id.end_barrier
                constraintSet.connect(R.id.radio_1, ConstraintSet.START, R.id.start_barrier, ConstraintSet.END)
            } else {
                firstEnd = R.id.radio_3
                constraintSet.connect(R.id.radio_1, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }
            // For example, with two dates radio_2 ends at end_barrier; with three it ends at
            // radio_3's start.
            constraintSet.connect(R.id.radio_2, ConstraintSet.END, firstEnd, ConstraintSet.START)
            constraintSet.applyTo(this)
            setConstraintSet(null)
            // Re-lays out the children with the constraints applyTo has written.
            requestLayout()
        }
    }

    companion object {
        const val INDEX_ZERO = 0
    }
}
