package app.recipe2

import app.colors2.ColorResolver
import app.utils.resolveColor
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.DefaultColors
import geomap.getResolver

/**
 * The theme's default colours as [Color]s, read from the content's colour theme (ColorRecipe applies
 * it to the [ColorResolver]); a screen falls back to them when the theme has no override for it.
 */
class ThemeConfig(@JvmField val colors: Colors, @JvmField val statusBar: DefaultColors.StatusBar) {

    /** The default colours, also spelled [palette]. */
    val palette: Colors
        get() = colors

    fun backgroundColor(): Int = colors.background.resolveColor()

    fun statusBar(): DefaultColors.StatusBar = statusBar

    /**
     * [fallbackColor] (also [defaultColor]) is the text colour: what a text, icon or border without
     * a colour of its own takes.
     */
    class Colors(
        @JvmField val background: Color,
        @JvmField val text: Color,
        @JvmField val navigationBar: Color,
    ) {
        @JvmField
        val fallbackColor: Color = text

        @JvmField
        val defaultColor: Color = text
    }

    companion object {
        /** Black on white, for a theme that omits a default colour. */
        private val WHITE = Color(0xFFFFFFFF.toInt(), null)
        private val BLACK = Color(0xFF000000.toInt(), null)

        /** The defaults of the theme applied to the app's ColorResolver. */
        @JvmStatic
        fun defaults(): ThemeConfig = from(getResolver().get<ColorResolver>().defaultColors)

        @JvmStatic
        fun from(defaults: DefaultColors) = ThemeConfig(
            Colors(defaults.background ?: WHITE, defaults.text ?: BLACK, defaults.navigationBar ?: WHITE),
            defaults.statusBar,
        )
    }
}
