package appearance

import app.recipe2.ColorKeys
import app.recipe2.ThemeHolder

/** The event screens' appearance: their colours' key paths in the theme's overrides. */
object EventAppearance {
    val current: EventAppearance get() = this

    val colors: ColorKeys get() = ThemeHolder.config
}
