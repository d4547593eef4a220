package com.allevan.lorroren.color

import kotlinx.serialization.Serializable

/** A colour override of the theme, "#RRGGBBAA" for light mode and, optionally, for dark mode. */
@Serializable
data class OverrideColor(@JvmField val light: String? = null, @JvmField val dark: String? = null)

/** A status-bar style override of the theme, per mode. */
@Serializable
data class OverrideStatusBar(
    @JvmField val lightStyle: DefaultColors.StatusBar.Style? = null,
    @JvmField val darkStyle: DefaultColors.StatusBar.Style? = null,
)
