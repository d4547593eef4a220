package colors

import app.recipe2.ColorKeys
import app.recipe2.ThemeHolder
import com.allevan.lorroren.color.DefaultColors

/** The theme's colour key paths and default status bar, as the performer detail reads them. */
object ColorDefaults {
    val defaults: ColorDefaults get() = this

    val theme: ColorKeys get() = ThemeHolder.config

    fun statusBar(): DefaultColors.StatusBar = ThemeHolder.defaultColors.statusBar()
}
