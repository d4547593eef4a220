/*
 * Resolver function for the "recipeOverride" binding in ServiceModule. From the ComponentResolver
 * it pulls three dependencies, each under the Unit qualifier with empty parameters: the Android
 * Context, the Json codec and the TranslationRepository singleton. Each result is unwrapped
 * through CallResult.getOrThrow. It then hands all three to RecipeOverrideServiceFactory, which
 * constructs a LocalTranslationRepository. Nothing is read from the ParametersHolder.
 */
package app.modules;

import android.content.Context;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import translation.TranslationRepository;

import app.utils.CallResult;

public final class RecipeOverrideResolver extends Lambda implements Function2 {

    public RecipeOverrideResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        RecipeOverrideServiceFactory recipeOverrideServiceFactory = RecipeOverrideServiceFactory.instance;
        // The three lookups follow the positional order that RecipeOverrideServiceFactory.invoke
        // casts to: Context, Json, TranslationRepository. Passing them in another order would make
        // those casts throw ClassCastException.
        Object orThrow = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        Object orThrow2 = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        Object orThrow3 = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(TranslationRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        return recipeOverrideServiceFactory.invoke(orThrow, orThrow2, orThrow3);
    }
}
