package utils

import android.widget.TextView
import app.utils.TextStyler
import theme.TextStyle

/** Styles [textView] with [textStyle] (its typeface and size); a null style leaves it as it is. */
fun applyTextStyle(textView: TextView, textStyle: TextStyle?) = TextStyler.apply(textView, textStyle)
