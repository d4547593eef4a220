package app.recipe2

import app.colors2.ColorResolver
import app.utils.resolveColor
import colors.ColorNode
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

    /** The text colours by role (primary, then fainter), as the empty schedule names them. */
    val textColors: Shades
        get() = text

    /** The theme's defaults by role, as the schedule's timeline reads them. */
    object ThemeConfigDefaults {
        /** The current theme's text colours by role. */
        @JvmStatic
        fun current(): TextRoles = TextRoles(defaults())

        /** The timeline's line and cursor colours where the theme's overrides name none. */
        @JvmStatic
        val defaultConfig: TimelineDefaults
            get() = TimelineDefaults(defaults())
    }

    /** [colors]: a text's primary and secondary colours, and a highlighted (selected) text's, the accent. */
    class TextRoles(config: ThemeConfig) {
        @JvmField
        val colors = RoleColors(config.text.primary, config.text.secondary, config.accent.primary)
    }

    class RoleColors(@JvmField val primaryText: Color, @JvmField val secondaryText: Color, @JvmField val highlightedText: Color)

    /** The timeline's hour separators ([line]), its hour marks ([timeIndicator]) and its now-cursor ([indicator]). */
    class TimelineDefaults(config: ThemeConfig) {
        @JvmField
        val indicator = Indicator(Color(0xFFE53935.toInt(), 0xFFEF5350.toInt()))

        @JvmField
        val line = Line(ColorNode.defaults().separators.primary)

        @JvmField
        val timeIndicator = Line(config.text.tertiary)

        class Indicator(@JvmField val currentTime: Color)

        class Line(@JvmField val color: Color)
    }

    companion object {
        /** Black on white, for a theme that omits a default colour. */
        private val WHITE = Color(0xFFFFFFFF.toInt(), null)
        private val BLACK = Color(0xFF000000.toInt(), null)

        /** The defaults of the theme applied to the app's ColorResolver. */
        @JvmStatic
        fun defaults(): ThemeConfig = from(getResolver().get<ColorResolver>().defaultColors)

        /** [defaults], as the empty schedule names it. */
        @JvmStatic
        fun defaultConfig(): ThemeConfig = defaults()

        @JvmStatic
        fun from(defaults: DefaultColors) = ThemeConfig(
            Colors(defaults.background ?: WHITE, defaults.text ?: BLACK, defaults.navigationBar ?: WHITE),
            defaults.statusBar,
        )
    }
}
