package colors

import app.recipe2.ThemeHolder
import com.allevan.lorroren.color.Color

/**
 * The colours list screens fall back on where the theme's overrides name none: separators and the
 * title and subtitle of texts (the title in the theme's text colour).
 */
class ColorNode private constructor(@JvmField val separators: Separators, @JvmField val text: Text) {

    class Separators(@JvmField val primary: Color)

    class Text(@JvmField val title: Color, @JvmField val subtitle: Color)

    companion object {
        private val SEPARATOR = Color(0xFFDDDDDD.toInt(), 0xFF444444.toInt())
        private val SUBTITLE = Color(0xFF666666.toInt(), 0xFFAAAAAA.toInt())

        @JvmStatic
        fun defaults(): ColorNode =
            ColorNode(Separators(SEPARATOR), Text(ThemeHolder.defaultColors.colors.text, SUBTITLE))
    }
}
