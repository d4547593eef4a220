/*
 * Produces the RecipeOverrideStore that DependencyModule binds under the "recipeOverride" tag. It
 * resolves a Context and the WidgetCollectionConfigAdapter and passes both to
 * RecipeOverrideFactory.
 */
package app.injection;

import android.content.Context;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.recipe.RecipeOverrideStore;
import app.utils.CallResult;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class RecipeOverrideResolverFactory extends Lambda<RecipeOverrideStore> implements Function2<ComponentResolver, ParametersHolder, RecipeOverrideStore> {

    public RecipeOverrideResolverFactory() {
        super(2);
    }

    @Override
    public final RecipeOverrideStore invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final kotlin.Unit appUnit = o_2.a;
        // Java evaluates arguments left to right, so Context is resolved before the adapter, and a
        // failure resolving Context stops the call before the adapter is requested. Both lookups
        // use the appUnit tag and an empty ParametersHolder. The adapter lookup matches the
        // SINGLETON binding in DependencyModule.
        return RecipeOverrideFactory.INSTANCE.invoke(
                (Context) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), appUnit, new ParametersHolder(new Object[0]))),
                (WidgetCollectionConfigAdapter) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionConfigAdapter.class), appUnit, new ParametersHolder(new Object[0])))
        );
    }
}
