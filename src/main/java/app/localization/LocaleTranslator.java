/*
 * Translates keys by walking the device's configured locales in order and asking
 * TranslationRepository about each one. The first locale, or that locale's fallback locale, that
 * has an entry wins. The repository's default locale is tried last. translateOrKey skips the
 * device locales, looks only in the default locale, and returns the key itself when nothing is
 * found.
 */
package app.localization;

import android.content.Context;

import config.ConfigStore;

import kotlin.jvm.internal.Intrinsics;

import translation.TranslationRepository;

import java.util.Iterator;
import java.util.Locale;

public final class LocaleTranslator implements Translator {
    public final TranslationRepository translationRepository;
    public final Context context;

    public LocaleTranslator(Context context, TranslationRepository translationRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(translationRepository, "translationRepository");
        this.context = context;
        this.translationRepository = translationRepository;
    }

    @Override
    public final String translate(String key) {
        String string;
        Intrinsics.checkNotNullParameter(key, "key");
        // Locales come in the configured order. With an empty list the loop ends at once and only
        // the default locale is asked.
        Iterator<Locale> it = ConfigStore.asIterable(this.context.getResources().getConfiguration().getLocales()).iterator();
        while (true) {
            if (!it.hasNext()) {
                string = null;
                break;
            }
            Locale next = it.next();
            String translate = translationRepository.translate(key, next);
            if (translate == null) {
                // No entry for this locale: try its fallback locale, if there is one
                Locale fallback = translationRepository.fallbackLocale(next);
                string = fallback != null ? translationRepository.translate(key, fallback) : null;
            } else {
                string = translate;
            }
            // Example: the locales are fr_CA then de. fr_CA has no entry but its fallback has one,
            // so that text is returned and de is never asked.
            if (string != null) {
                break;
            }
        }
        // The result can still be null here when the default locale also lacks the key.
        if (string == null) {
            string = translationRepository.translate(key, translationRepository.defaultLocale());
        }
        return string;
    }

    @Override
    public final String translateOrKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String translate = translationRepository.translate(key, translationRepository.defaultLocale());
        return translate == null ? key : translate;
    }
}
