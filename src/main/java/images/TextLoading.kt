package images

import android.view.View
import android.widget.TextView

/** Shows [text] in this view; without a text (null or blank) the view is hidden. */
fun TextView.load(text: String?) {
    this.text = text
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}
