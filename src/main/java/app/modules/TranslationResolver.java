/*
 * Resolver function for the Translator binding. It looks up the Android Context and the
 * TranslationRepository singleton under the Unit qualifier with empty parameters, and unwraps each
 * with CallResult.getOrThrow. It then passes both to TranslationServiceFactory, which returns a
 * new LocaleTranslator. ServiceModule registers this resolver with kind PROVIDER.
 */
package app.modules;

import android.content.Context;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import translation.TranslationRepository;

import app.utils.CallResult;

public final class TranslationResolver extends Lambda implements Function2 {

    public TranslationResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        TranslationServiceFactory translationServiceFactory = TranslationServiceFactory.instance;
        // Context is resolved before TranslationRepository because
        // TranslationServiceFactory.invoke casts its first argument to Context and its second to
        // TranslationRepository.
        Object orThrow = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        Object orThrow2 = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(TranslationRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        return translationServiceFactory.invoke(orThrow, orThrow2);
    }
}
