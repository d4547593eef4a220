package translation

import app.localization.Translator

/** The text of [key], or null when there is no key or no text for it. */
fun Translator.translateOrNull(key: String?): String? = key?.let { translate(it) }

/** The text of [key], else [default]. */
fun Translator.translateOrDefault(key: String, default: String): String = translate(key) ?: default
