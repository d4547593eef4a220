/*
 * Provider binding for the default-qualified Recipe. On each resolution it looks up the shared
 * RootViewConfigurationHolder and passes it to DefaultRecipeFactory, which returns a new Recipe.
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

public final class DefaultRecipeBinding extends Lambda<Recipe> implements Function2<ComponentResolver, ParametersHolder, Recipe> {

    public DefaultRecipeBinding() {
        super(2);
    }

    @Override
    public final Recipe invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.e(componentResolver, "$this$null");
        Intrinsics.e(parametersHolder, "it");
        // This builds the same kind of Recipe as RecipeBinding. The two differ only in the
        // qualifier RootViewModule registers them under: "recipe" versus the default. The incoming
        // parameters are ignored.
        return (Recipe) DefaultRecipeFactory.INSTANCE.invoke((RootViewConfigurationHolder) CallResult.checkResult(componentResolver.get(Reflection.a(RootViewConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(new Object[0], 0)))));
    }
}
