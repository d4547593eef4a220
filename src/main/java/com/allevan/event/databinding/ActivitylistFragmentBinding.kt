/*
 * Builds the activities list screen's view tree in code and exposes each view as a ViewBinding
 * field. inflate creates the toolbar, the two borders, the filtering bar, the list and the empty
 * page; it hides the borders, the bar and the empty page. It then passes the bars and the two
 * layers to screenColumn, whose vertical LinearLayout becomes the root. Callers reach every view
 * through the fields rather than by id lookups.
 */
package com.allevan.event.databinding

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar

/**
 * The views of the activities list, built in code: the toolbar, the filtering bar between its two
 * borders (all three hidden until the list sets them up), and the list with the empty page (image,
 * title, subtitle) over it.
 */
class ActivitylistFragmentBinding private constructor(
    private val rootView: LinearLayout,
    val activityListToolbar: KibaToolbar,
    val activityListFilteringBarBorderTop: View,
    val activityListFilteringBar: FilteringBar,
    val activityListFilteringBarBorderBottom: View,
    val activityListRecyclerView: RecyclerView,
    val activityListEmptyView: LinearLayout,
    val activityListEmptyViewImage: ImageView,
    val activityListEmptyViewTitle: TextView,
    val activityListEmptyViewSubtitle: TextView,
) : ViewBinding {

    /**
     * The root is the column that screenColumn returns.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitylistFragmentBinding {
            val context = inflater.context
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val toolbar = KibaToolbar(context)
            val borderTop = View(context).apply { visibility = View.GONE }
            val filteringBar = FilteringBar(context).apply { visibility = View.GONE }
            val borderBottom = View(context).apply { visibility = View.GONE }
            // A RecyclerView lays out no rows without a layout manager, so a vertical
            // LinearLayoutManager is set here.
            val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val image = ImageView(context)
            val title = TextView(context).apply { gravity = Gravity.CENTER }
            val subtitle = TextView(context).apply { gravity = Gravity.CENTER }
            val empty = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                visibility = View.GONE
                // These are raw pixels, so the 240 by 240 image looks smaller on denser screens.
                addView(image, LinearLayout.LayoutParams(240, 240))
                addView(title, LinearLayout.LayoutParams(wrap, wrap))
                addView(subtitle, LinearLayout.LayoutParams(wrap, wrap))
            }
            // Both borders are 2 pixels tall, and the toolbar and filtering bar wrap their
            // content. The list and the empty page share the rest of the height, with the empty
            // page added later and so drawn over the list.
            val root = screenColumn(context, listOf(toolbar to wrap, borderTop to 2, filteringBar to wrap, borderBottom to 2), list, empty)
            return ActivitylistFragmentBinding(root, toolbar, borderTop, filteringBar, borderBottom, list, empty, image, title, subtitle)
        }
    }
}

/** A screen built in code: [bars] at the top, each at its height, then [layers] over one another, filling the rest. */
fun screenColumn(context: Context, bars: List<Pair<View, Int>>, vararg layers: View) = LinearLayout(context).apply {
    // Each bar gets the full width at its given height. The FrameLayout gets height 0 with weight
    // 1, so it fills whatever height the bars leave. Layers later in the vararg draw on top of
    // earlier ones.
    val match = ViewGroup.LayoutParams.MATCH_PARENT
    orientation = LinearLayout.VERTICAL
    bars.forEach { (view, height) -> addView(view, LinearLayout.LayoutParams(match, height)) }
    addView(FrameLayout(context).apply {
        layers.forEach { addView(it, FrameLayout.LayoutParams(match, match)) }
    }, LinearLayout.LayoutParams(match, 0, 1f))
}
