/*
 * Provider binding for the ContextRecipe registered under the "recipeOverride" qualifier. Each
 * resolution fetches an Android Context and the shared RootViewConfigurationHolder, both with the
 * default qualifier. It passes them to RecipeOverrideFactory, which builds a new ContextRecipe.
 */
package app.rootview;

import android.content.Context;

import injection.ParametersHolder;

import app.recipe.ContextRecipe;
import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.Unit;

public final class RecipeOverrideBinding extends Lambda<ContextRecipe> implements Function2<ComponentResolver, ParametersHolder, ContextRecipe> {

    public RecipeOverrideBinding() {
        super(2);
    }

    @Override
    public final ContextRecipe invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$null");
        Intrinsics.e(parametersHolder, "it");
        // Java evaluates the arguments left to right, so the Context is resolved before the
        // holder. If resolving the Context throws, the holder is never requested.
        return (ContextRecipe) RecipeOverrideFactory.INSTANCE.invoke((Context) CallResult.checkResult(componentResolver.get(Reflection.a(Context.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0)))), (RootViewConfigurationHolder) CallResult.checkResult(componentResolver.get(Reflection.a(RootViewConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0)))));
    }
}
