/*
 * Lays out timeline items from TimelineData at absolute rectangles and scrolls them in two
 * directions, tracking the scroll position in one shared Point. Each layout or scroll pass clamps
 * that offset, scraps every attached view, and re-adds only items whose rectangle meets the
 * viewport. Items flagged fixedX or fixedY move with the scroll on that axis, and STAGE headers
 * stick below the top or are pushed up by the next header. Scrolling does nothing until the first
 * onLayoutChildren since attach, which also fires the callback once. The offset is saved and
 * restored through the nested Parcelable State.
 */
package com.allevan.event.scheduleItem.ui.timeline

import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dependencies.appDependencies
import logging.logError
import model.TimelineData
import kotlin.math.max
import kotlin.math.min

/**
 * The callback runs after the first layout pass since the view was attached, and again after each
 * detach and re-layout.
 */
internal class TimelineLayoutManager constructor(
    private val data: TimelineData,
    private val callbacks: () -> Unit,
) : RecyclerView.LayoutManager() {
    /**
     * Content offset in pixels, mutated in place; layoutVisibleViews clamps each axis to between 0
     * and the content extent minus the viewport.
     */
    val scrollOffset = Point(0, 0)
    private var verticallyScrollable = true
    private var horizontallyScrollable = true

    /**
     * Kept from the last layout so onRestoreInstanceState can scroll outside a layout pass; null
     * after detach.
     */
    var recycler: RecyclerView.Recycler? = null
    private var laidOut = false

    /**
     * Filled from the data's margins and used as the content's total width and height in every
     * scroll clamp.
     */
    private var contentLeft = 0
    private var contentTop = 0

    /**
     * Resetting laidOut makes scrolls return 0 until the next layout and lets the callback fire
     * again after it.
     */
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        this.recycler = null
        laidOut = false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        this.recycler = recycler

        contentLeft = data.leftMargin
        contentTop = data.topMargin
        horizontallyScrollable = contentLeft > width // there is more content on the right
        verticallyScrollable = contentTop > height // there is more content below

        // With an empty adapter every child is removed from the end, and no layout or callback
        // happens.
        if (itemCount == 0) {
            for (i in childCount - 1 downTo 0) {
                removeViewAt(i)
            }
            return
        }

        layoutVisibleViews(recycler)

        if (!laidOut) {
            laidOut = true
            callbacks()
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is State) {
            val x = parcelable.xOffset
            recycler?.let {
                // A fresh State is passed because the vertical scroll ignores it; the restore is
                // skipped if no layout has stored a recycler since attach.
                scrollVerticallyBy(parcelable.yOffset - scrollOffset.y, it, RecyclerView.State())
                shiftHorizontally(x - scrollOffset.x, it)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return State(scrollOffset.x, scrollOffset.y)
    }

    override fun canScrollHorizontally(): Boolean {
        return horizontallyScrollable
    }

    override fun canScrollVertically(): Boolean {
        return verticallyScrollable
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun scrollVerticallyBy(
        i: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        if (!laidOut) return 0 // Cannot scroll yet!
        val delta: Int
        // Clamps to the space left, e.g. content 1500, height 1000, no padding, offset 400 and a
        // request of 200 give a delta of 100; scrolling up stops at offset 0.
        if (i > 0) {
            delta = i.coerceAtMost(
                (paddingBottom + contentTop + paddingTop - height - scrollOffset.y),
            )
        } else {
            delta = -(-i).coerceAtMost(scrollOffset.y)
        }
        scrollOffset.offset(0, delta)

        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val pos = getPosition(view)
            // The sticky line in content coordinates: the current offset plus the margin reserved
            // above sticky headers.
            val top = scrollOffset.y + data.stickyHeaderBottomMargin
            val scheduleItem = data.scheduleItemModels[pos]

            if (scheduleItem?.type == TimelineData.Type.STAGE) {
                // Position in the header list of the header after this one; the last header uses
                // the content height as its follower's top.
                val nextKey = data.headerModels.indexOfKey(pos) + 1
                val nextHeaderTop =
                    if (nextKey < data.headerModels.size())
                        data.headerModels[data.headerModels.keyAt(nextKey)].rect.top
                    else
                        contentTop
                val currentHeader = data.headerModels[pos]

                // Stick the header to the top, push it up under the next header, or leave it in place
                val headerTop = if (
                    (top <= min(nextHeaderTop - data.headerHeight, contentTop))
                    && currentHeader.rect.top <= top
                ) {
                    data.stickyHeaderBottomMargin
                } else if (
                    (top <= min(nextHeaderTop, contentTop))
                    && (nextHeaderTop - data.headerHeight) <= top
                ) {
                    // Worked example: margin 0, header height 50, next header at 1000 and top 980
                    // give -30, so the header's bottom sits exactly where the next header begins.
                    data.stickyHeaderBottomMargin - (data.headerHeight - (nextHeaderTop - top))
                } else {
                    data.headerModels[pos].rect.top - scrollOffset.y
                }

                view.top = headerTop
                view.bottom = headerTop + data.headerHeight

                // Storing the new top back in content coordinates is what persists, since
                // layoutVisibleViews rebuilds every view from the model rectangles.
                scheduleItem.rect.top = headerTop + scrollOffset.y
                scheduleItem.rect.bottom = scheduleItem.rect.top + data.headerHeight
            } else {
                if (data.scheduleItemModels[pos]?.fixedY == true) {
                    view.offsetTopAndBottom(-delta)
                }
            }
        }

        // Scraps all children and re-adds the visible ones, so the per-view offsets above only
        // matter until this call.
        layoutVisibleViews(recycler)
        return delta
    }

    private fun layoutVisibleViews(recycler: RecyclerView.Recycler) {
        val headerModels = data.headerModels
        val stickyRect = scrollOffset.y + data.stickyHeaderBottomMargin
        // For each header but the last, once the sticky line passes the next header's top, its
        // rectangle is pinned directly above that next header.
        for (i in 0 until headerModels.size() - 1) {
            val nextHeaderTop = headerModels[headerModels.keyAt(
                headerModels.indexOfKey(headerModels.keyAt(i)) + 1,
            )].rect.top
            val item = data.scheduleItemModels[headerModels.keyAt(i)]
            if (item != null) {
                item.rect?.let { rect ->
                    if (stickyRect > nextHeaderTop) {
                        rect.top = nextHeaderTop - data.headerHeight
                        rect.bottom = nextHeaderTop
                    }
                }
            }
        }

        val minScrollWidth = 0
        val maxScrollWidth = paddingRight + contentLeft + paddingLeft - width

        // The max is applied after the min, so a viewport larger than the content always clamps
        // the offset to 0.
        scrollOffset.set(
            max(
                minScrollWidth,
                min(maxScrollWidth, scrollOffset.x),
            ),
            max(
                0,
                min(paddingBottom + contentTop + paddingTop - height, scrollOffset.y),
            ),
        )

        // Every pass starts from an empty child list; visible views are fetched again from the
        // recycler below.
        detachAndScrapAttachedViews(recycler)
        val positions = mutableSetOf<Int>()

        val fullVisibleRect =
            Rect(0, 0, width + 0, height + 0)

        // An item is visible when its rectangle, after padding and any scroll offset, intersects
        // the viewport.
        for (i in 0 until data.childCount()) {
            val model = data.scheduleItemModels[i] ?: continue
            val intersectionBox = Rect(
                model.rect,
            )
            offsetRect(intersectionBox, model.fixedX, model.fixedY)

            if (fullVisibleRect.intersects(
                    intersectionBox.left,
                    intersectionBox.top,
                    intersectionBox.right,
                    intersectionBox.bottom,
                )
            ) {
                positions.add(i)
            }
        }

        for (pos in positions) {
            // The data may hold models beyond the adapter's item count; those positions are
            // skipped.
            if (pos >= itemCount) continue
            val model = data.scheduleItemModels[pos] ?: continue
            // If a view cannot be obtained the error is logged and the pass stops, leaving later
            // positions without views.
            val view = try {
                recycler.getViewForPosition(pos)
            } catch (e: Throwable) {
                appDependencies().logger()
                    .logError("View couldn't be retrieved from RecyclerView")
                return
            }

            addView(view, pos)

            val rect = Rect(model.rect)

            offsetRect(rect, model.fixedX, model.fixedY)

            view.right = rect.right
            view.left = rect.left
            view.top = rect.top
            view.bottom = rect.bottom

            // Measured exactly to the model rectangle so the view's size follows the data, not its
            // own content.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY),
            )

            // The type's enum ordinal becomes the elevation, so later types draw above earlier
            // ones where items overlap.
            view.elevation = (model.type.ordinal).toFloat()

            // Laid out inset by any item decorations on each side.
            view.layout(
                view.left + getLeftDecorationWidth(view),
                view.top + getTopDecorationHeight(view),
                view.right - getRightDecorationWidth(view),
                view.bottom - getBottomDecorationHeight(view),
            )
        }
    }

    /**
     * Adds padding on both axes and subtracts the scroll offset only on axes whose flag is set, so
     * unflagged axes stay in place on screen.
     */
    private fun offsetRect(
        rect: Rect,
        fixedX: Boolean,
        fixedY: Boolean,
    ) {
        val x = if (fixedX) paddingLeft - scrollOffset.x else paddingLeft
        val y = if (fixedY) paddingTop - scrollOffset.y else paddingTop

        rect.offset(x, y)
    }

    override fun scrollHorizontallyBy(
        i: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        return shiftHorizontally(i, recycler)
    }

    /**
     * Public so the restore path can scroll horizontally without a RecyclerView.State.
     */
    fun shiftHorizontally(i: Int, recycler: RecyclerView.Recycler): Int {
        if (!laidOut) return 0 // Cannot scroll yet!

        val delta: Int

        if (i > 0) {
            // Unlike the vertical case, the room left is floored at 0, so a forward request never
            // yields a negative delta.
            delta = i.coerceAtMost(
                Math.max(
                    0,
                    (paddingRight + contentLeft + paddingLeft - width - scrollOffset.x),
                ),
            )
        } else {
            val absX = -i
            delta = -(absX.coerceAtMost(scrollOffset.x))
        }

        scrollOffset.offset(delta, 0)

        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val pos = getPosition(view)
            val model = data.scheduleItemModels[pos] ?: continue
            // Only fixedX items move with the scroll; the layout pass after this re-places all
            // visible views anyway.
            if (model.fixedX) view.offsetLeftAndRight(-delta)
        }

        layoutVisibleViews(recycler)
        return delta
    }

    /**
     * Stores the horizontal and vertical scroll offsets across configuration changes.
     */
    data class State(val xOffset: Int, val yOffset: Int) : Parcelable {

        class StateCreator : Parcelable.Creator<State?> {

            override fun createFromParcel(parcel: Parcel): State {
                // Reads x then y, the same order writeToParcel writes them.
                return State(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(xOffset)
            out.writeInt(yOffset)
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
             * looks up by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<State?> = State.StateCreator()
        }
    }
}
