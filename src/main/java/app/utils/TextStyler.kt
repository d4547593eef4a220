package app.utils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import theme.TextStyle

/** Styles a text view: the typeface of the first of the style's fonts bundled under APK assets "content/fonts", and the preset's size. */
object TextStyler {

    @JvmStatic
    fun apply(view: TextView, style: TextStyle?) {
        style ?: return
        typeface(view, style.fonts)?.let { view.typeface = it }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizeSp)
    }

    private fun typeface(view: TextView, fonts: List<String>): Typeface? = typeface(view.context, fonts)

    /** The typeface of the first of [fonts] bundled under APK assets "content/fonts"; null when none is. */
    @JvmStatic
    fun typeface(context: Context, fonts: List<String>): Typeface? {
        val assets = context.assets
        val bundled = assets.list("content/fonts").orEmpty()
        for (name in fonts) {
            val file = bundled.firstOrNull { it == "$name.ttf" || it == "$name.otf" } ?: continue
            return Typeface.createFromAsset(assets, "content/fonts/$file")
        }
        return null
    }
}
