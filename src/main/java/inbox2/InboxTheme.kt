package inbox2

import android.content.res.ColorStateList
import app.recipe2.ColorKeys
import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import geomap.serviceScope
import resolution.ComponentResolver

/** The inbox's key paths in the theme's overrides: its rows ("inbox"/"item") and day headers ("inbox"/"header"). */
internal class InboxThemeKeys {
    val item = InboxElementKeys(ColorKeys(listOf("inbox", "item")))
    val header = InboxElementKeys(ColorKeys(listOf("inbox", "header")))
}

internal class InboxElementKeys(private val keys: ColorKeys) {

    fun colorKeys(key: String): List<String> = keys.colorsFor(key)

    /** The element's "background" colour (the theme's background without an override), as a tint. */
    fun tintList(): ColorStateList = ColorStateList.valueOf(
        ColorResolver.resolve(serviceScope(), colorKeys("background"), ThemeConfig.defaults().colors.background)
    )
}

internal val ThemeHolder.inbox: InboxThemeKeys get() = InboxThemeKeys()

/** A colour role's shades; the theme's defaults give one colour per role. */
internal class Shades(val primary: Color, val secondary: Color, val tertiary: Color) {
    constructor(color: Color) : this(color, color, color)
}

/** The inbox's fallback colours by role, from the theme's defaults: texts, accents and separators take the text colour. */
internal class InboxPalette(val accent: Shades, val text: Shades, val separator: Shades, val background: Shades)

internal fun ThemeConfig.Companion.get(): InboxPalette {
    val colors = ThemeConfig.defaults().colors
    val text = Shades(colors.text)
    return InboxPalette(accent = text, text = text, separator = text, background = Shades(colors.background))
}

/** [ColorResolver.resolve] with the argument names the inbox rows use. */
internal fun ColorResolver.resolve(coroutineScope: ComponentResolver, configObject: List<String>, fallback: Color): Int =
    resolve(coroutineScope, configObject, fallback)
