package app.recipe2

import com.allevan.lorroren.color.Color

/** The theme of the onboarding screens: their colour overrides sit under "onboarding" in the theme's overrides. */
object ThemeManager {
    @JvmStatic
    val themeSet: ThemeSet
        get() = ThemeSet(ThemeKeys(listOf("onboarding")))
}

/** A screen's theme: the key paths of its colour overrides. */
class ThemeSet(@JvmField val config: ThemeKeys)

/** The override keys under [path]: [getOverrides] of an element's colour, and those of the parts with their own colours. */
class ThemeKeys(@JvmField val path: List<String>) {

    /** The key path of [style] (e.g. "title", "background"). */
    fun getOverrides(style: String): List<String> = path + style

    val actionButton: ThemeKeys
        get() = ThemeKeys(path + "actionButton")

    val dotsIndicator: ThemeKeys
        get() = ThemeKeys(path + "dotsIndicator")

    /** The key path of [key] under this node (the search screen's spelling of [getOverrides]). */
    fun path(key: String): List<String> = getOverrides(key)

    val header: ThemeKeys
        get() = ThemeKeys(path + "header")

    val searchField: ThemeKeys
        get() = ThemeKeys(path + "searchField")
}

/** The top-bar colours of a screen's theme: overrides under its "topBar", else the theme's default colours. */
class ThemeSource(themeSet: ThemeSet) : ColorSpec(
    themeSet.config.getOverrides("topBar"), ThemeConfig.defaults().colors.background, ThemeConfig.defaults().colors.text,
)

/** A colour role's shades, from the theme's two default colours. */
class Shades(@JvmField val primary: Color, @JvmField val secondary: Color, @JvmField val tertiary: Color, @JvmField val onAccent: Color)

/** [color] with [alpha] (0..255) in both modes. */
private fun faded(color: Color, alpha: Int) =
    Color((color.light and 0xFFFFFF) or (alpha shl 24), color.dark?.let { (it and 0xFFFFFF) or (alpha shl 24) })

/** Backgrounds: the theme's background; on it, the text colour. */
val ThemeConfig.background: Shades
    get() = Shades(colors.background, colors.background, colors.background, colors.text)

/** Texts: the text colour, then fainter; on an accent, the background colour. */
val ThemeConfig.text: Shades
    get() = Shades(colors.text, faded(colors.text, 0xB3), faded(colors.text, 0x8A), colors.background)

/** Accents (a button's fill): the text colour; on it, the background colour. */
val ThemeConfig.accent: Shades
    get() = Shades(colors.text, faded(colors.text, 0xB3), faded(colors.text, 0x8A), colors.background)

/** Shadows: the text colour, faint. */
val ThemeConfig.shadow: Shades
    get() = Shades(faded(colors.text, 0x40), faded(colors.text, 0x26), faded(colors.text, 0x14), colors.background)
