package theme

import app.recipe2.ThemeHolder
import app.utils.ColorResolver
import colors.ColorNode
import geomap.getResolver

/** The theme's colour overrides, from their root. */
object Theme {
    val colors: ScreenColors get() = ScreenColors(emptyList())
}

/** The overrides under "content". */
val ScreenColors.content: ScreenColors get() = ScreenColors(keyPath("content"))

/** The overrides under "filteringBar". */
val ScreenColors.filteringBar: ScreenColors get() = ScreenColors(keyPath("filteringBar"))

/** The background ("background"), else the theme's default background. */
fun ScreenColors.backgroundColor(): Int = backgroundScreen()

/** The border ("border"), else the default separator colour. */
fun ScreenColors.borderColor(): Int =
    ColorResolver.resolve(getResolver(), keyPath("border"), ColorNode.defaults().separators.primary)

/** The text ("text"), else the theme's default text colour. */
fun ScreenColors.textColor(): Int =
    ColorResolver.resolve(getResolver(), keyPath("text"), ThemeHolder.defaultColors.colors.text)

/** The overrides under "text". */
val ScreenColors.text: ScreenColors get() = ScreenColors(keyPath("text"))

/** The key path of [key] here. */
fun ScreenColors.candidates(key: String): List<String> = keyPath(key)

/** [backgroundColor], as the performers list names it. */
fun ScreenColors.background(): Int = backgroundScreen()

/** The separators' colour ("separator"), else the default separator colour. */
fun ScreenColors.separator(): Int =
    ColorResolver.resolve(getResolver(), keyPath("separator"), ColorNode.defaults().separators.primary)
