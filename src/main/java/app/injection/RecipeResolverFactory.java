/*
 * Produces the RecipeStore that DependencyModule binds under the "recipe" tag, by resolving the
 * WidgetCollectionConfigAdapter and passing it to RecipeFactory.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.recipe.RecipeStore;
import app.utils.CallResult;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class RecipeResolverFactory extends Lambda<RecipeStore> implements Function2<ComponentResolver, ParametersHolder, RecipeStore> {

    public RecipeResolverFactory() {
        super(2);
    }

    @Override
    public final RecipeStore invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final kotlin.Unit appUnit = o_2.a;
        // The adapter lookup uses the same appUnit tag as its SINGLETON binding, with an empty
        // ParametersHolder. The caller's parameters are only null-checked and never forwarded.
        return RecipeFactory.INSTANCE.invoke((WidgetCollectionConfigAdapter) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionConfigAdapter.class), appUnit, new ParametersHolder(new Object[0]))));
    }
}
