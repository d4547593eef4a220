/*
 * Provider binding for the Recipe registered under the "recipe" qualifier. On each request it
 * resolves the shared configuration holder and builds a new Recipe through RecipeProviderFactory.
 */
package app.rootview;

import injection.ParametersHolder;

import app.recipe.Recipe;
import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.Unit;

public final class RecipeBinding extends Lambda<Recipe> implements Function2<ComponentResolver, ParametersHolder, Recipe> {

    public RecipeBinding() {
        super(2);
    }

    @Override
    public final Recipe invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$null");
        Intrinsics.e(parametersHolder, "it");
        // The holder is looked up with the default qualifier, even though this binding itself sits
        // under "recipe". The incoming parameters are ignored.
        return (Recipe) RecipeProviderFactory.INSTANCE.invoke((RootViewConfigurationHolder) CallResult.checkResult(componentResolver.get(Reflection.a(RootViewConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0)))));
    }
}
