package com.allevan.lorroren.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** A row of dots, one per page of a sequence, the current one in its own colour. */
class DotsIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    companion object {
        /** Shows [count] dots in [view], the one at [current] (from 0) in [colorSelected], the others in [colorNormal]. */
        @JvmStatic
        fun setup(view: DotsIndicatorView, count: Int, current: Int, colorSelected: Int, colorNormal: Int) {
            view.removeAllViews()
            val size = (8 * view.resources.displayMetrics.density).toInt()
            repeat(count) { index ->
                val dot = View(view.context).apply {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(if (index == current) colorSelected else colorNormal)
                    }
                }
                view.addView(dot, LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 })
            }
            view.contentDescription = "Page ${current + 1} of $count"
        }
    }
}
