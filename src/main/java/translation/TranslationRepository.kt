package translation

import com.allevan.core.localization.recipe.LocalizationConfiguration
import java.util.Locale

/**
 * The content's texts: one key → text table per locale, the locales' fallbacks and the default locale.
 * The localization recipe fills it; LocaleTranslator reads it.
 */
interface TranslationRepository {

    /** The text of [key] in the table of [locale], or null when that table has no such key. */
    fun translate(key: String, locale: Locale): String?

    /** The configured locale to try when [locale]'s own table misses a key (en-US → en), or null. */
    fun fallbackLocale(locale: Locale): Locale?

    fun defaultLocale(): Locale

    /** Replaces the configuration and the tables (locale tag → the table's JSON text) with the content's. */
    fun update(configuration: LocalizationConfiguration, tables: Map<String, String>)

    fun clear()
}
