package app.typography

import theme.FontMap
import theme.TextConfig
import theme.TextStyle
import theme.Typography

/** The content's text styles (TextStyleRecipe sets them). */
object TypographyManager {
    @JvmStatic
    val styles: TextConfig
        get() = TextConfig()
}

/** An element's style of [preset]: the text-style theme named [style] if the content has one, else the "normal" one. */
fun FontMap?.resolve(style: String, preset: Typography.Preset): TextStyle? =
    this?.let { it.get(style, preset) ?: it.get("normal", preset) }
