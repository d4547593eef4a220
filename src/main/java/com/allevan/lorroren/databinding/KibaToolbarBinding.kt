/*
 * Two bindings that inflate a layout straight into a caller's parent and then look up their views
 * by id inside that parent. The toolbar binding holds its LinearLayout as a plain property and
 * doesn't implement ViewBinding. Every lookup ends in !!, so an id the layout doesn't have fails
 * at once with NullPointerException.
 */
package com.allevan.lorroren.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.allevan.newyorkcomiccon.R

/** The views of layout kiba_toolbar. */
class KibaToolbarBinding(
    val layout: LinearLayout,
    @JvmField val toolbarBack: AppCompatImageView,
    @JvmField val toolbarClose: AppCompatImageView,
    @JvmField val title: AppCompatTextView,
    @JvmField val leftIcon: AppCompatImageView,
    @JvmField val rightIcon: AppCompatImageView,
    @JvmField val leftButtons: LinearLayout,
    @JvmField val rightButtons: LinearLayout,
) {
    companion object {
        /** Inflates kiba_toolbar into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): KibaToolbarBinding {
            // With attachToRoot true, inflate returns parent rather than the new layout. That is
            // why each id below is looked up in parent, whose findViewById searches its whole
            // subtree.
            inflater.inflate(R.layout.kiba_toolbar, parent, true)
            // If parent already holds another kiba_toolbar, each lookup returns the first match in
            // traversal order. That may be the older copy's views rather than the ones just
            // inflated.
            return KibaToolbarBinding(
                parent.findViewById<LinearLayout>(R.id.toolbarLayout)!!,
                parent.findViewById<AppCompatImageView>(R.id.toolbarBack)!!,
                parent.findViewById<AppCompatImageView>(R.id.toolbarClose)!!,
                parent.findViewById<AppCompatTextView>(R.id.toolbarTitle)!!,
                parent.findViewById<AppCompatImageView>(R.id.toolbarLeftIcon)!!,
                parent.findViewById<AppCompatImageView>(R.id.toolbarRightIcon)!!,
                parent.findViewById<LinearLayout>(R.id.toolbarLeftButtons)!!,
                parent.findViewById<LinearLayout>(R.id.toolbarRightButtons)!!,
            )
        }
    }
}

/** The view of layout navigate_button. */
class NavigateButtonBinding(@JvmField val button: com.google.android.material.floatingactionbutton.FloatingActionButton) {
    companion object {
        /** Inflates navigate_button into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NavigateButtonBinding {
            // Works the same way as the toolbar: attached to parent, then found in it by id.
            inflater.inflate(R.layout.navigate_button, parent, true)
            return NavigateButtonBinding(parent.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.navigateButton)!!)
        }
    }
}
