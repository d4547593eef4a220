package com.allevan.kiba_maps.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar

/** The locations list screen's views: its toolbar above the list. */
class LocationlistFragmentBinding private constructor(
    private val root: LinearLayout,
    @JvmField val locationlistToolbar: KibaToolbar,
    @JvmField val locationlistRvList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LocationlistFragmentBinding {
            val context = inflater.context
            val toolbar = KibaToolbar(context)
            val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            return LocationlistFragmentBinding(root, toolbar, list)
        }
    }
}
