/*
 * Checks that TimelineLayoutManager places children at the rectangles given by a TimelineData, but
 * stops at the adapter's item count: the layout describes three events, while the adapter has only
 * two. The fixture supplies the theme and records error logs, which must stay empty.
 */
package com.allevan.event.scheduleItem.ui.timeline

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.schedule.adapter.ScheduleListModels.Item
import app.schedule.adapter.ScheduleListModels.ItemType
import com.allevan.event.scheduleItem.ui.ScheduleUiFixture
import model.TimelineData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimelineLayoutManagerTest {

    /** Three events laid out one under the other, 50 px apart. */
    private class Layout : TimelineData {
        override val leftMargin = 400
        override val topMargin = 400
        override val stickyHeaderBottomMargin = 0
        override val headerHeight = 40
        override val scheduleItemModels = SparseArray<Item>().apply {
            // Item i occupies x 0 to 100 and y i*50 to i*50+40; for example, item 1 spans y 50 to
            // 90.
            for (i in 0..2) put(i, Item(ItemType.EVENT, Rect(0, i * 50, 100, i * 50 + 40), hoverable = true, drawStageShadow = true))
        }
        override val headerModels = SparseArray<Item>()
        override fun childCount() = scheduleItemModels.size()
    }

    @Test
    fun laysOutTheAdapterItemsAndStopsAtTheAdapterEnd() {
        val fixture = ScheduleUiFixture()
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        // The layout still holds a third item that the adapter no longer has.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // One fewer than the three models in Layout.
            override fun getItemCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        var laidOut = 0
        // The lambda counts layout passes; exactly one is expected after this measure and layout.
        list.layoutManager = TimelineLayoutManager(Layout()) { laidOut++ }
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 300)

        // Only the two adapter items become children, the second at its rect's top, 1*50 = 50, and
        // no error is logged for the third model.
        assertEquals(2, list.childCount)
        assertEquals(50, list.getChildAt(1).top)
        assertEquals(1, laidOut)
        assertEquals(emptyList<String>(), fixture.errors)
    }
}
