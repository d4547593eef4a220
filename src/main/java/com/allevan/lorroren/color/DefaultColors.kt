package com.allevan.lorroren.color

import app.recipe2.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * The theme's default colours; screens without an override use them. The [background], [text] and
 * [navigationBar] colours are written {"light": "#RRGGBBAA", "dark": ...}, like an [OverrideColor].
 */
@Serializable
data class DefaultColors(
    @JvmField val statusBar: StatusBar,
    @JvmField @Serializable(with = ColorSerializer::class) val background: Color? = null,
    @JvmField @Serializable(with = ColorSerializer::class) val text: Color? = null,
    @JvmField @Serializable(with = ColorSerializer::class) val navigationBar: Color? = null,
) {

    /** The status bar's content style in light mode ([lightStyle]) and in dark mode ([darkStyle]). */
    @Serializable
    data class StatusBar(@JvmField val lightStyle: Style, @JvmField val darkStyle: Style) {
        enum class Style { LIGHT_CONTENT, DARK_CONTENT }
    }
}
