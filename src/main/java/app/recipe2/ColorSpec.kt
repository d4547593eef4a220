package app.recipe2

import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import geomap.getResolver

/**
 * The colours of one element of a screen (a top bar, floating buttons): the key path of its parts in
 * the theme's overrides is [path] plus the part ("background", "foreground", "title"); a part
 * without an override takes [backgroundDefault], [foregroundDefault] or [fallbackColor].
 */
open class ColorSpec(
    @JvmField val path: List<String>,
    @JvmField val backgroundDefault: Color,
    @JvmField val foregroundDefault: Color,
    @JvmField val fallbackColor: Color = foregroundDefault,
) {
    /** The key path of [part]. */
    fun get(part: String): List<String> = path + part

    fun background(): Int = ColorResolver.resolve(getResolver(), get("background"), backgroundDefault)

    fun foreground(): Int = ColorResolver.resolve(getResolver(), get("foreground"), foregroundDefault)
}

/** The top bar's colours: overrides under "topBar", else the theme's default background and text colours. */
class ThemeColors(defaults: ThemeConfig) : ColorSpec(listOf("topBar"), defaults.colors.background, defaults.colors.text)
