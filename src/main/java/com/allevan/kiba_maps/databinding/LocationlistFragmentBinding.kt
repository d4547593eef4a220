/*
 * Builds the locations list screen's views in code, with no layout resource. The inflater is used
 * only for its context. The constructor is private, so inflate is the only way to get a binding.
 * It stacks the toolbar, the two thin backgrounds around the filtering bar, and the list in one
 * vertical LinearLayout, and returns them all.
 */
package com.allevan.kiba_maps.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar

/** The locations list screen's views: its toolbar, the filtering bar between its two backgrounds (hidden until the list has filters), then the list. */
class LocationlistFragmentBinding private constructor(
    private val root: LinearLayout,
    @JvmField val locationlistToolbar: KibaToolbar,
    @JvmField val filteringBarTopBackground: View,
    @JvmField val filteringBar: FilteringBar,
    @JvmField val filteringBarBottomBackground: View,
    @JvmField val locationlistRvList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LocationlistFragmentBinding {
            val context = inflater.context
            val toolbar = KibaToolbar(context)
            // The top background, the filtering bar and the bottom background all start GONE, so
            // they take no height until a caller makes them visible.
            val topBackground = View(context).apply { visibility = View.GONE }
            val filteringBar = FilteringBar(context).apply { visibility = View.GONE }
            val bottomBackground = View(context).apply { visibility = View.GONE }
            val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                // The height is 2 raw pixels, not dp, so the strip's size on screen depends on the
                // device's density.
                addView(topBackground, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2))
                addView(filteringBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                addView(bottomBackground, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2))
                // Height 0 with weight 1 gives the list whatever the other rows leave. For
                // example, in a 1000 px root with a 150 px toolbar, the list gets 850 px. Showing
                // a 100 px bar with its two 2 px strips shrinks the list to 746 px.
                addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            return LocationlistFragmentBinding(root, toolbar, topBackground, filteringBar, bottomBackground, list)
        }
    }
}
