/*
 * Shared function object, reached through the static instance, that constructs a
 * LocalTranslationRepository from a Context, a Json codec and a TranslationRepository. The super
 * call records it as a three-argument constructor reference. RecipeOverrideResolver is the caller
 * that supplies the arguments.
 */
package app.modules;

import android.content.Context;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

import app.translation.LocalTranslationRepository;

import translation.TranslationRepository;

public final class RecipeOverrideServiceFactory extends FunctionReferenceImpl implements Function3 {
    public static final RecipeOverrideServiceFactory instance = new RecipeOverrideServiceFactory();

    public RecipeOverrideServiceFactory() {
        super(3, LocalTranslationRepository.class, "<init>", "<init>(Landroid/content/Context;Lkotlinx/serialization/json/Json;Lcom/allevan/core/localization/translation/TranslationRepository;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments are cast by position, so callers must pass Context, Json,
        // TranslationRepository in that order. Each is then null-checked before the constructor
        // runs.
        Context context = (Context) obj;
        Json jsonCodec = (Json) obj2;
        TranslationRepository translationRepository = (TranslationRepository) obj3;
        Intrinsics.checkNotNullParameter(context, "p0");
        Intrinsics.checkNotNullParameter(jsonCodec, "p1");
        Intrinsics.checkNotNullParameter(translationRepository, "p2");
        return new LocalTranslationRepository(context, jsonCodec, translationRepository);
    }
}
