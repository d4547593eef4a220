package app.recipe2

import android.widget.TextView
import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import resolution.ComponentResolver
import theme.FontMap
import theme.TextStyle
import theme.Typography

/** The search screen's colours: "search" at the top of the theme's overrides. */
val ThemeHolder.unsafeSearchTheme: ThemeKeys
    get() = ThemeKeys(listOf("search"))

/** The theme's colour at [path], else [default]. */
fun ComponentResolver.resolveColor(path: List<String>, default: Color): Int = ColorResolver.resolve(this, path, default)

/** The default colours a screen element falls back to, from the theme's defaults (background, text). */
object ThemeConfigDefaults {
    class Palette(background: Color, text: Color) {
        val background = Background(background)
        val text = Text(text, Color(0xFF9E9E9E.toInt(), null))
        val element = Element(
            separator = Color(0xFFE0E0E0.toInt(), 0xFF424242.toInt()),
            icon = text,
            field = Color(0xFFF5F5F5.toInt(), 0xFF303030.toInt()),
            divider = Color(0xFFEEEEEE.toInt(), 0xFF383838.toInt()),
        )
    }

    class Background(val primary: Color)
    class Text(val primary: Color, val placeholder: Color)
    class Element(val separator: Color, val icon: Color, val field: Color, val divider: Color)

    val default: Palette
        get() = ThemeHolder.defaultColors.colors.let { Palette(it.background, it.text) }
}

/** Text styles by preset. */
object FontConfig {
    enum class Style(@JvmField val preset: Typography.Preset) { bodyM(Typography.Preset.bodyM) }
}

/** The text styles of a screen's elements under [keys]; each takes the content's style of its preset. */
class FontKeys(@JvmField val keys: List<String>) {
    val header: FontKeys get() = FontKeys(keys + "header")

    val searchField: FontKeys get() = FontKeys(keys + "searchField")

    /** The style of element [key]: the content's "normal" text style for [style]'s preset (null before content). */
    fun style(@Suppress("UNUSED_PARAMETER") key: String, style: FontConfig.Style): TextStyle? =
        FontMap.current?.get("normal", style.preset)
}

/** Where screens find their text styles. */
object FontHolder {
    val unsafeSearchFonts: FontKeys get() = FontKeys(listOf("search"))
}

/** Styles this text with [style]; null leaves it as it is. */
fun TextView.applyTextStyle(style: TextStyle?) = utils.applyTextStyle(this, style)
