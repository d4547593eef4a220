package app.utils

import android.util.TypedValue
import android.widget.TextView
import typography.TextStyle

/** Styles a schedule text with [TextStyle]: the content's font when it bundles one, and the size. */
object TextStyles {
    @JvmStatic
    fun apply(view: TextView, style: TextStyle) {
        style.style?.let { TextStyler.typeface(view.context, it.fonts) }?.let { view.typeface = it }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size())
    }
}
