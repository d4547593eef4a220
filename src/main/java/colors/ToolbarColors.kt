package colors

import app.recipe2.ColorSpec
import app.recipe2.ThemeHolder
import theme.ScreenColors

/** The top bar's colours under [colors] ("topBar"), on the theme's background and text colours. */
class ToolbarColors(colors: ScreenColors) : ColorSpec(
    colors.keyPath("topBar"),
    ThemeHolder.defaultColors.colors.background,
    ThemeHolder.defaultColors.colors.text,
)
