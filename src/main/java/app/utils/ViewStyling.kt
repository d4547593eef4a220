package app.utils

import android.widget.Button
import android.widget.TextView
import app.localization.Translator
import com.allevan.lorroren.color.Color
import resolution.ComponentResolver
import theme.TextStyle
import utils.applyTextStyle

/** The theme's colour at [keys] in the overrides, else [default]. */
fun ComponentResolver.resolveColor(keys: List<String>, default: Color): Int = ColorResolver.resolve(this, keys, default)

/** The app's translator. */
fun ComponentResolver.translator(): Translator = get()

/** Styles this text with [style]; null leaves it as it is. */
fun TextView.setTextStyle(style: TextStyle?) = applyTextStyle(this, style)

/** Styles this button's label with [style]; null leaves it as it is. */
fun Button.setButtonTextStyle(style: TextStyle?) = applyTextStyle(this, style)
