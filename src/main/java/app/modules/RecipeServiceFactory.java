/*
 * Shared function object, reached through the static instance, that constructs a
 * BaseJsonFileRepository from a Json codec and a TranslationRepository. The super call marks it as
 * a two-argument constructor reference.
 */
package app.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

import app.translation.BaseJsonFileRepository;

import translation.TranslationRepository;

public final class RecipeServiceFactory extends FunctionReferenceImpl implements Function2 {
    public static final RecipeServiceFactory instance = new RecipeServiceFactory();

    public RecipeServiceFactory() {
        super(2, BaseJsonFileRepository.class, "<init>", "<init>(Lkotlinx/serialization/json/Json;Lcom/allevan/core/localization/translation/TranslationRepository;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts are positional: the first argument must be the Json codec and the second the
        // TranslationRepository. Both are null-checked before construction.
        Json jsonCodec = (Json) obj;
        TranslationRepository translationRepository = (TranslationRepository) obj2;
        Intrinsics.checkNotNullParameter(jsonCodec, "p0");
        Intrinsics.checkNotNullParameter(translationRepository, "p1");
        return new BaseJsonFileRepository(jsonCodec, translationRepository);
    }
}
