package app.ui.views

import android.view.View
import android.widget.TextView
import app.localization.Translator
import app.utils.localize

/** Shows [text] through [payload] (a localization key gives its text), or hides this view when there is none. */
fun TextView.set(payload: Translator, text: String?) {
    this.text = text?.let(payload::localize)
    visibility = if (text == null) View.GONE else View.VISIBLE
}
