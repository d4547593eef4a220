package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scrolling.ScrollListener
import utils.Utils

class ScrollableDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    val linearLayoutManager: LinearLayoutManager
    @JvmField
    var scrollListener: ScrollListener? = null

    init {
        // Throws if the layout manager set for this view is not a LinearLayoutManager.
        linearLayoutManager = getLayoutManager() as LinearLayoutManager
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            linearLayoutManager.reverseLayout = true
        }
        // With no item animator, list updates are not animated.
        setItemAnimator(null)
    }

    override fun smoothScrollToPosition(i: Int) {
        var position = i
        val layoutManager = linearLayoutManager
        val firstVisibleElement = position <= layoutManager.findFirstVisibleItemPosition()
        val lastVisibleElement = layoutManager.findLastVisibleItemPosition() <= position

        // Positions strictly between the two edges are ignored and cause no scroll.
        if (firstVisibleElement || lastVisibleElement) {
            // Go one element past the requested position, towards the edge it lies on;
            // the result is kept between 0 and the requested position (first edge)
            // or the adapter's last item (last edge)
            val newPosition = if (firstVisibleElement) position - 1 else position + 1
            // With 10 items, position 9 on the last edge gives 10, coerced to 9. Position 0 on the
            // first edge gives -1, coerced to 0. With no adapter, the bound stays at position.
            val maxBoundary = if (firstVisibleElement) position else adapter?.let { it.itemCount - 1 } ?: position
            super.smoothScrollToPosition(Utils.coerceIn(newPosition, 0, maxBoundary))
        }
    }
}
