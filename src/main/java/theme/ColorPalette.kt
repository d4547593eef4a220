package theme

import app.recipe2.ThemeHolder
import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import geomap.getResolver

/** The schedule date picker's colours: its "background" under "schedule" → "datePicker", else the theme's background. */
object ColorPalette {
    @JvmField
    val background = ThemeColor(listOf("schedule", "datePicker", "background")) { ThemeHolder.defaultColors.colors.background }
}

/** The colour at [keys] in the theme's overrides, else [fallback]'s. */
class ThemeColor(@JvmField val keys: List<String>, private val fallback: () -> Color) {
    fun resolve(): Int = ColorResolver.resolve(getResolver(), keys, fallback())
}
