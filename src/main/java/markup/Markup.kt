package markup

import androidx.core.text.HtmlCompat

/** This text's simple HTML markup (bold, italics, links, line breaks) as styled text. */
fun String.parseMarkup(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()
