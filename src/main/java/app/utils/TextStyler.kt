package app.utils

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

    private fun typeface(view: TextView, fonts: List<String>): Typeface? {
        val assets = view.context.assets
        val bundled = assets.list("content/fonts").orEmpty()
        for (name in fonts) {
            val file = bundled.firstOrNull { it == "$name.ttf" || it == "$name.otf" } ?: continue
            return Typeface.createFromAsset(assets, "content/fonts/$file")
        }
        return null
    }
}
