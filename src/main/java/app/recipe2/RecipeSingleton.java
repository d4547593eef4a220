/*
 * Factory that RecipeModule binds as the SINGLETON for ColorResolver under the Unit qualifier.
 * This makes it the source of the ColorResolver that RecipeBinding and RecipeOverrideBinding
 * fetch.
 */
package app.recipe2;

import app.colors2.ColorThemeResolver;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecipeSingleton extends Lambda implements Function2 {
    public static final RecipeSingleton INSTANCE = new RecipeSingleton();

    public RecipeSingleton() {
        super(2);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ComponentResolver componentResolver = (ComponentResolver) o1;
        ParametersHolder parametersHolder = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each call makes a fresh ColorThemeResolver and ignores both arguments; reuse depends on
        // the SINGLETON binding.
        return new ColorThemeResolver();
    }
}
