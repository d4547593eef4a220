package theme

import app.recipe2.ColorSpec
import app.recipe2.ThemeHolder
import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.DefaultColors
import geomap.getResolver

/** A screen's colours: the theme's overrides under [path] (by key), else the theme's defaults. */
class ScreenColors(@JvmField val path: List<String>) {

    fun keyPath(key: String): List<String> = path + key

    /** The screen's background ("background"), else the theme's default background. */
    fun backgroundScreen(): Int = ColorResolver.resolve(getResolver(), keyPath("background"), ThemeHolder.defaultColors.colors.background)

    /** The status bar's style ("statusBar"), else the theme's default. */
    fun statusBar(): DefaultColors.StatusBar = ColorResolver.resolveStatusBar(getResolver(), keyPath("statusBar"), ThemeHolder.defaultColors.statusBar())
}

/** The colour at [key], else [fallback]. */
fun ScreenColors.resolveColor(key: String, fallback: Color): Int = ColorResolver.resolve(getResolver(), keyPath(key), fallback)

/** A screen's toolbar colours: its "topBar" background and foreground over the theme's, and the theme's fonts. */
class ToolbarColors(colors: ScreenColors) {
    @JvmField
    val spec: ColorSpec = ColorSpec(colors.keyPath("topBar"), ThemeHolder.defaultColors.colors.background, ThemeHolder.defaultColors.colors.text)

    @JvmField
    val text: TextConfig = TextConfig()
}
