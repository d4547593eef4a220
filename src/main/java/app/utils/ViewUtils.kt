package app.utils

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings

/** View lookups and styling for hand-written view bindings. */
object ViewUtils {

    /** The child of [root] with [id], or null (as a generated view binding looks it up). */
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)

    /** Styles [view] with [style]'s typeface and size; no style (before content) leaves it as it is. */
    @JvmStatic
    fun applyTextStyle(view: TextView, style: textstyle.TextStyle?) = TextStyler.apply(view, style?.style)
}
