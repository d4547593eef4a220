package extensions

import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import resolution.ComponentResolver
import screens.Screen

/** The theme's colour at [keys] through [scope]'s colour resolver, else [fallback]. */
fun resolveColor(scope: ComponentResolver, keys: List<String>, fallback: Color): Int = ColorResolver.resolve(scope, keys, fallback)

/** The screen [name] of the kind [className] (as Screen.named). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Screen.Companion.named(name: String, className: String): Screen = Screen(name, className)
