package utils

import android.view.View
import android.widget.TextView
import app.utils.TextStyles
import app.utils.ViewLookup
import typography.TextStyle

/** View helpers as the schedule's views call them. */
object Utils {
    /** The view with [id] in [root]'s tree; null when there is none. */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewLookup.findChildView(root, id)

    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun applyTextStyle(view: TextView, style: TextStyle) = TextStyles.apply(view, style)
}

/** Styles this text with [style] (the one-day picker's spelling of [Utils.applyTextStyle]). */
fun TextView.applyFontStyle(style: TextStyle) = TextStyles.apply(this, style)
