package badgestyle

import app.recipe2.ThemeHolder
import com.allevan.lorroren.color.Color

/**
 * The badges screen's colours: the key paths of its elements under "badges" in the theme's overrides (the header
 * behind the icon, each badge's card and the card's text).
 */
object BadgesStyle {

    @JvmField
    val current = Style(ThemeConfig(listOf("badges")))

    class Style(root: ThemeConfig) {
        @JvmField
        val header: ThemeConfig = root.child("header")

        @JvmField
        val card = ThemeConfig.Element(root.path + "card")
    }
}

/** A screen element's key path in the theme's overrides: getColors("border") is [path] + "border". */
open class ThemeConfig(@JvmField val path: List<String>) {

    fun child(key: String) = ThemeConfig(path + key)

    fun getColors(key: String): ArrayList<String> = ArrayList(path + key)

    companion object

    /** An element with a text of its own (a badge's card and its label). */
    class Element(path: List<String>) : ThemeConfig(path) {
        @JvmField
        val text = ThemeConfig(path + "text")
    }

    /** The colours an element falls back to when the theme has no override, from the theme's defaults. */
    object ThemeConfigDefaults {
        @JvmStatic
        fun defaults(): Palette = ThemeHolder.defaultColors.colors.let { Palette(it.background, it.text) }
    }

    class Palette(background: Color, text: Color) {
        @JvmField val background = Level(background, background, background)
        @JvmField val content = Level(text, text, Color(0xFF9E9E9E.toInt(), 0xFF757575.toInt()))
        @JvmField val surface = Level(background, Color(0xFFF5F5F5.toInt(), 0xFF303030.toInt()), background)
        @JvmField val shadow = Level(Color(0x33000000, 0x33000000), Color(0x1F000000, 0x1F000000), Color(0x14000000, 0x14000000))
    }

    class Level(@JvmField val primary: Color, @JvmField val secondary: Color, @JvmField val tertiary: Color)
}
