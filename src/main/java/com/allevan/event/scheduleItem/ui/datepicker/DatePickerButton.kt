package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.recipe2.ThemeConfig
import app.recipe2.accent
import app.utils.resolveColor
import com.allevan.newyorkcomiccon.R
import datepicker.DateItem
import geomap.getResolver
import java.time.format.DateTimeFormatter

/**
 * One day of a date picker: its weekday and day of the month. The picked day is checked: the theme's
 * accent behind the text in the background colour. A tap does not check it; the picker does.
 */
class DatePickerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    init {
        gravity = Gravity.CENTER
        isClickable = true
        minWidth = resources.getDimensionPixelSize(R.dimen.datepickerbutton_width)
        minHeight = resources.getDimensionPixelSize(R.dimen.datepickerbutton_height)
        applyChecked()
    }

    fun setDate(date: DateItem) {
        text = date.date.format(DateTimeFormatter.ofPattern("EEE\nd", getResolver().locale))
        contentDescription = date.date.toLocalDate().toString()
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        applyChecked()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    private fun applyChecked() {
        val accent = ThemeConfig.defaults().accent
        if (checked) {
            setBackgroundColor(accent.primary.resolveColor())
            setTextColor(accent.onAccent.resolveColor())
        } else {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setTextColor(accent.primary.resolveColor())
        }
    }
}
