package typography

import fonts.FontsNode
import theme.FontMap
import theme.TextConfig

/** The toolbar's text configuration for a screen whose text styles are [fonts]: the theme's font map. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ToolbarFonts(fonts: FontsNode): TextConfig = TextConfig(FontMap.current)
