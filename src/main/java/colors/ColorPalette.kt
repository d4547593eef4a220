package colors

import app.recipe2.ThemeHolder
import com.allevan.lorroren.color.Color

/** The colours icons fall back on where the theme's overrides name none: the accent (the theme's text colour). */
class ColorPalette private constructor(@JvmField val accent: Swatch) {

    class Swatch(@JvmField val value: Color)

    companion object {
        @JvmStatic
        fun fallback(): ColorPalette = ColorPalette(Swatch(ThemeHolder.defaultColors.colors.text))
    }
}
