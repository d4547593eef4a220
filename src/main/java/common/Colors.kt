package common

import android.widget.TextView
import app.utils.ColorResolver
import com.allevan.lorroren.color.Color
import resolution.ComponentResolver
import theme.TextStyle
import utils.applyTextStyle

/** The theme's colour at [keys] (ColorResolver.resolve through this resolver), else [fallback]. */
fun ComponentResolver.resolveColor(keys: List<String>, fallback: Color): Int = ColorResolver.resolve(this, keys, fallback)

/** Styles this text with [style] (its typeface and size); null leaves it as it is. */
fun TextView.setTypography(style: TextStyle?) = applyTextStyle(this, style)

/** [setTypography], as the performers list names it. */
fun TextView.applyTextStyle(style: TextStyle?) = applyTextStyle(this, style)
