/*
 * Turns the RecipeOverrideStore constructor into a two-argument function of an Android Context and
 * a WidgetCollectionConfigAdapter. RecipeOverrideResolverFactory calls its INSTANCE.
 */
package app.injection;

import android.content.Context;

import app.recipe.RecipeOverrideStore;
import kotlin.jvm.functions.Function2;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeOverrideFactory extends FunctionReferenceImpl implements Function2<Context, WidgetCollectionConfigAdapter, RecipeOverrideStore> {

    public static final RecipeOverrideFactory INSTANCE = new RecipeOverrideFactory();

    public RecipeOverrideFactory() {
        super(2, RecipeOverrideStore.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/lorroren/widgets/WidgetCollectionConfigurationHolder;)V", 0);
    }

    @Override
    public final RecipeOverrideStore invoke(final Context context, final WidgetCollectionConfigAdapter wcc) {
        Intrinsics.checkNotNullParameter(context, "p0");
        Intrinsics.checkNotNullParameter(wcc, "p1");
        return new RecipeOverrideStore(context, wcc);
    }
}
