/*
 * The configuration and parsed tables are kept as one snapshot in a volatile field: update builds
 * a new snapshot and then swaps it in, and clear drops it. Until update runs, translate and
 * fallbackLocale give null and defaultLocale gives Locale.ROOT.
 */
package translation

import com.allevan.core.localization.recipe.LocalizationConfiguration
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** Keeps each locale's table as the JSON object the content holds; the app's single TranslationRepository. */
class JsonTranslationRepository(private val json: Json) : TranslationRepository {

    private class Data(val configuration: LocalizationConfiguration, val tables: Map<Locale, JsonObject>) {
        val locales: List<Locale> = configuration.locales.map(Locale::forLanguageTag)
    }

    @Volatile
    private var data: Data? = null

    /**
     * A key that holds an object, an array or JSON null gives null; numbers and booleans come back
     * as their text.
     */
    override fun translate(key: String, locale: Locale): String? =
        (data?.tables?.get(locale)?.get(key) as? JsonPrimitive)?.contentOrNull

    override fun fallbackLocale(locale: Locale): Locale? {
        val others = data?.locales.orEmpty().filter { it.language == locale.language && it != locale }
        // The bare language (en for en-US) first, else another region of the same language.
        return others.firstOrNull { it.country.isEmpty() } ?: others.firstOrNull()
    }

    override fun defaultLocale(): Locale =
        data?.configuration?.defaultLocale?.let(Locale::forLanguageTag) ?: Locale.ROOT

    /**
     * A table that is malformed or is not a JSON object throws before the assignment, so the
     * previous data stays in place.
     */
    override fun update(configuration: LocalizationConfiguration, tables: Map<String, String>) {
        data = Data(
            configuration,
            tables.entries.associate { (tag, text) -> Locale.forLanguageTag(tag) to json.parseToJsonElement(text).jsonObject }
        )
    }

    override fun clear() {
        data = null
    }
}
