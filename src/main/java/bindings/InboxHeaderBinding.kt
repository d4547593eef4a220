/*
 * Builds an inbox day header's views in code and exposes them through ViewBinding, the way a
 * binding of an inflated layout does: inflate creates the views and can attach the root to a
 * parent.
 */
package bindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** An inbox day header, built in code: a separator line above the day's label. */
class InboxHeaderBinding(context: Context) : ViewBinding {
    val separator = View(context)
    val label = TextView(context).apply { textSize = 17f; setPadding(48, 24, 48, 12) }
    private val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(separator, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2))
        addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The root carries RecyclerView.LayoutParams, full width and as tall as its content, so it
        // can be used as a RecyclerView item.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getRoot(): View = root

    companion object {
        /**
         * Uses the parent's context when there is a parent. With attachToParent false, or with a
         * null parent, the root is left unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InboxHeaderBinding =
            InboxHeaderBinding(parent?.context ?: inflater.context).also { if (attachToParent) parent?.addView(it.root) }
    }
}
