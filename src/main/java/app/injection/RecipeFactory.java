/*
 * Turns the RecipeStore constructor into a one-argument function over
 * WidgetCollectionConfigAdapter. RecipeResolverFactory invokes it with the resolved adapter.
 */
package app.injection;

import app.recipe.RecipeStore;
import kotlin.jvm.functions.Function1;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeFactory extends FunctionReferenceImpl implements Function1<WidgetCollectionConfigAdapter, RecipeStore> {

    public static final RecipeFactory INSTANCE = new RecipeFactory();

    public RecipeFactory() {
        super(1, RecipeStore.class, "<init>", "<init>(Lcom/allevan/lorroren/widgets/WidgetCollectionConfigurationHolder;)V", 0);
    }

    @Override
    public final RecipeStore invoke(final WidgetCollectionConfigAdapter wcc) {
        Intrinsics.checkNotNullParameter(wcc, "p0");
        return new RecipeStore(wcc);
    }
}
