package com.allevan.lorroren.color

/** A colour of the theme: [light] always, [dark] for dark mode when the content gives one. */
data class Color(@JvmField val light: Int, @JvmField val dark: Int?)
