/*
 * Function-reference object that wraps the ContextRecipe constructor, which takes a Context and
 * the configuration holder in that order. RecipeOverrideBinding calls its shared INSTANCE.
 */
package app.rootview;

import android.content.Context;

import app.recipe.ContextRecipe;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class RecipeOverrideFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * This untyped Function2 entry point casts both arguments. They must arrive as (Context,
     * holder), and a swapped or wrongly typed pair fails with ClassCastException.
     */
    public final Object invoke(Object p0, Object p1) { return invoke((Context) p0, (RootViewConfigurationHolder) p1); }

    public static final RecipeOverrideFactory INSTANCE = new RecipeOverrideFactory();

    public RecipeOverrideFactory() {
        super(2, ContextRecipe.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/lorroren/rootview/RootViewConfigurationHolder;)V", 0);
    }

    public final ContextRecipe invoke(Context context, RootViewConfigurationHolder rootViewConfigurationHolder) {
        Intrinsics.e(context, "p0");
        Intrinsics.e(rootViewConfigurationHolder, "p1");
        return new ContextRecipe(context, rootViewConfigurationHolder);
    }
}
