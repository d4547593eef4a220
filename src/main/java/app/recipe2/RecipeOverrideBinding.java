/*
 * Two-argument factory that builds a ColorRecipeOverride from an Android Context and a
 * ColorResolver. RecipeModule registers it as the "recipeOverride" provider for
 * ColorRecipeOverride. A Context must therefore be bound under the Unit qualifier in the root
 * resolver.
 */
package app.recipe2;

import android.content.Context;

import app.colors2.ColorResolver;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.utils.CallResult;
import geomap.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RecipeOverrideBinding extends Lambda implements Function2 {
    public static final RecipeOverrideBinding INSTANCE = new RecipeOverrideBinding();

    public RecipeOverrideBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ComponentResolver componentResolver = (ComponentResolver) o1;
        ParametersHolder parametersHolder = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindRecipeOverride");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The Context comes from the root resolver, the color resolver from the current one.
        ComponentResolver rootResolver = CoroutineUtils.getResolver();
        // Arguments go in constructor order, Context then ColorResolver. Both lookups use the Unit
        // qualifier with empty parameters and are unwrapped by getOrThrow before the override is
        // constructed.
        return new ColorRecipeOverride(
            (Context) CallResult.getOrThrow(rootResolver.get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))),
            (ColorResolver) CallResult.getOrThrow(componentResolver.get(Reflection.getOrCreateKotlinClass(ColorResolver.class), Unit.INSTANCE, new ParametersHolder(new Object[0])))
        );
    }
}
