package com.allevan.lorroren.widgets.ui

import app.recipe2.ThemeConfig
import app.recipe2.ThemeHolder
import app.utils.ColorResolver
import geomap.getResolver

/**
 * The theme's colour for [key] (an override at the top of the theme), else the default text colour, or
 * with [onText] the default background colour (for what is drawn on a text-coloured surface).
 */
internal fun themeColor(key: String, onText: Boolean = false): Int = ThemeConfig.defaults().colors.let { defaults ->
    ColorResolver.resolve(getResolver(), ThemeHolder.config.colorsFor(key), if (onText) defaults.background else defaults.text)
}
