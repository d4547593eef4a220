package com.allevan.lorroren.color

import kotlinx.serialization.Serializable

/** The theme's default colours; screens without an override use them. */
@Serializable
data class DefaultColors(@JvmField val statusBar: StatusBar) {

    /** The status bar's content style in light mode ([lightStyle]) and in dark mode ([darkStyle]). */
    @Serializable
    data class StatusBar(@JvmField val lightStyle: Style, @JvmField val darkStyle: Style) {
        enum class Style { LIGHT_CONTENT, DARK_CONTENT }
    }
}
