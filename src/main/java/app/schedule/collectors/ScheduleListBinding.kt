/*
 * Builds the schedule screen's view tree in code rather than from XML, and exposes it through
 * ViewBinding so callers use it like a generated binding. inflate creates each view from the
 * inflater's context and hides all but the toolbar and timeline. It then has screenColumn form the
 * root column and passes the same instances to the private constructor, so each field is the view
 * in the tree. Showing a hidden part means setting visibility through these fields.
 */
package app.schedule.collectors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allevan.event.databinding.screenColumn
import com.allevan.event.scheduleItem.ui.schedule.EmptyScheduleView
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar

/**
 * The views of the schedule screen, built in code: the toolbar, the filtering bar (hidden until set
 * up) and the separator below it, the date picker's place, then the list, the timeline and the empty
 * view over one another.
 */
class ScheduleListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val scheduleListToolbar: KibaToolbar,
    @JvmField val scheduleListFilteringBar: FilteringBar,
    @JvmField val barSeparatorBottom: View,
    @JvmField val scheduleListDatePicker: FrameLayout,
    @JvmField val scheduleListRecycler: RecyclerView,
    @JvmField val scheduleTimeline: RecyclerView,
    @JvmField val scheduleListEmpty: EmptyScheduleView,
) : ViewBinding {

    /** The filtering bar, as the data collector names it. */
    val filteringBar: FilteringBar get() = scheduleListFilteringBar

    /**
     * Typed as LinearLayout rather than View, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ScheduleListBinding {
            val context = inflater.context
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val toolbar = KibaToolbar(context)
            // The filtering bar and its separator start GONE, so they take no space until a caller
            // shows them.
            val filteringBar = FilteringBar(context).apply { visibility = View.GONE }
            val separator = View(context).apply {
                visibility = View.GONE
                // 0xFFDDDDDD is a Long literal in Kotlin; toInt() keeps the low 32 bits, an opaque
                // ARGB grey.
                setBackgroundColor(0xFFDDDDDD.toInt())
            }
            val datePicker = FrameLayout(context).apply { visibility = View.GONE }
            val list = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                visibility = View.GONE
            }
            // INVISIBLE rather than GONE, so the timeline is still measured and laid out while
            // hidden.
            val timeline = RecyclerView(context).apply { visibility = View.INVISIBLE }
            val empty = EmptyScheduleView(context, null).apply { visibility = View.GONE }
            val root = screenColumn(context, listOf(toolbar to wrap, filteringBar to wrap, separator to 2, datePicker to wrap), timeline, list, empty)
            // The constructor takes the list before the timeline, the reverse of screenColumn's
            // order, so swapping them here binds each field to the wrong RecyclerView.
            return ScheduleListBinding(root, toolbar, filteringBar, separator, datePicker, list, timeline, empty)
        }
    }
}
