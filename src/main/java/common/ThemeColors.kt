package common

import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import resolution.ComponentResolver

/** The theme's colour at [keys] in [appearance] (ColorResolver.resolve), else [fallback]. */
fun resolveColor(appearance: ComponentResolver, keys: List<String>, fallback: Color): Int =
    ColorResolver.resolve(appearance, keys, fallback)
