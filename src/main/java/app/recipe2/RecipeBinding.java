/*
 * Two-argument factory that builds a ColorRecipe around the ColorResolver obtained from the
 * resolver it is called with. RecipeModule registers it as the "recipe" provider for ColorRecipe.
 */
package app.recipe2;

import app.colors2.ColorResolver;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.utils.CallResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RecipeBinding extends Lambda implements Function2 {
    public static final RecipeBinding INSTANCE = new RecipeBinding();

    public RecipeBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ComponentResolver componentResolver = (ComponentResolver) o1;
        ParametersHolder parametersHolder = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindRecipe");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // ColorResolver is looked up with the Unit qualifier, matching how RecipeModule binds it,
        // and with empty parameters. getOrThrow unwraps the result before ColorRecipe is built.
        return new ColorRecipe((ColorResolver) CallResult.getOrThrow(componentResolver.get(Reflection.getOrCreateKotlinClass(ColorResolver.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))));
    }
}
