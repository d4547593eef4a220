package geomap

import androidx.viewbinding.ViewBinding
import app.localization.Translator

/** The geo map's translated texts (content localization), the key itself when it has none. */
object MapTexts {
    fun localize(binding: ViewBinding, key: String): String = getResolver().get<Translator>().translateOrKey(key)
}
