package fonts

import theme.FontMap
import theme.TextStyle
import typography.Typography

/** The theme's text styles, from their root. */
object Fonts {
    val current: FontsNode get() = FontsNode(emptyList())
}

/** A node of the theme's text styles: the style of a text under [path]. */
class FontsNode(@JvmField val path: List<String>) {

    val content: FontsNode get() = FontsNode(path + "content")

    val filteringBar: FontsNode get() = FontsNode(path + "filteringBar")

    /** The styles of a screen's texts (as content). */
    val textStyles: FontsNode get() = content

    /** The text style [key] takes here: the theme's [style] preset (null before a theme is applied). */
    fun style(key: String, style: Typography.Style): TextStyle? = FontMap.current?.get(THEME, style.preset)

    private companion object {
        const val THEME = "normal"
    }
}
