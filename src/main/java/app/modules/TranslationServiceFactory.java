/*
 * Shared function object, reached through the static instance, that constructs a LocaleTranslator
 * from a Context and a TranslationRepository. The super call describes it as a two-argument
 * constructor reference.
 */
package app.modules;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.localization.LocaleTranslator;

import translation.TranslationRepository;

public final class TranslationServiceFactory extends FunctionReferenceImpl implements Function2 {
    public static final TranslationServiceFactory instance = new TranslationServiceFactory();

    public TranslationServiceFactory() {
        super(2, LocaleTranslator.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/core/localization/translation/TranslationRepository;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast by position (Context first, repository second). Both are then
        // rejected if null, so a LocaleTranslator never receives a missing dependency.
        Context context = (Context) obj;
        TranslationRepository translationRepository = (TranslationRepository) obj2;
        Intrinsics.checkNotNullParameter(context, "p0");
        Intrinsics.checkNotNullParameter(translationRepository, "p1");
        return new LocaleTranslator(context, translationRepository);
    }
}
