package app.utils

import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.DefaultColors
import resolution.ComponentResolver
import app.colors2.ColorResolver as ThemeColorResolver

/**
 * A screen's colour by its key path in the theme's overrides (e.g. ["tabBar", "title"]), through the
 * [ThemeColorResolver] of [scope]: the override for the current mode, else [fallback].
 */
object ColorResolver {

    /** A screen's colours: the theme's overrides by key, else the theme's defaults. */
    @JvmStatic
    val colors: theme.ScreenColors get() = theme.ScreenColors(emptyList())

    @JvmStatic
    fun resolve(scope: ComponentResolver, keys: List<String>, fallback: Color): Int =
        scope.get<ThemeColorResolver>().findColor(ArrayList(keys)) ?: fallback.resolveColor()

    @JvmStatic
    fun resolveColor(scope: ComponentResolver, keys: List<String>, fallback: Color): Int = resolve(scope, keys, fallback)

    /** The status-bar style at [keys], each mode's style from the override if it gives one, else from [fallback]. */
    @JvmStatic
    fun resolveStatusBar(scope: ComponentResolver, keys: List<String>, fallback: DefaultColors.StatusBar): DefaultColors.StatusBar {
        val override = scope.get<ThemeColorResolver>().findStatusBar(ArrayList(keys)) ?: return fallback
        return DefaultColors.StatusBar(override.lightStyle ?: fallback.lightStyle, override.darkStyle ?: fallback.darkStyle)
    }
}
