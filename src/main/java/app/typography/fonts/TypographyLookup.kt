package app.typography.fonts

import theme.TextConfig

/** The text settings a top bar is styled with. */
class TypographyLookup(@JvmField val styles: TextConfig)
