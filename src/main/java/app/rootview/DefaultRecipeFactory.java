/*
 * Function-reference object that wraps Recipe's constructor, which takes the configuration holder.
 * DefaultRecipeBinding calls its shared INSTANCE.
 */
package app.rootview;

import app.recipe.Recipe;

import kotlin.jvm.functions.Function1;

import fj.FunctionReferenceImpl;
import fj.Intrinsics;

public final class DefaultRecipeFactory extends FunctionReferenceImpl implements Function1<RootViewConfigurationHolder, Recipe> {
    public static final DefaultRecipeFactory INSTANCE = new DefaultRecipeFactory();

    public DefaultRecipeFactory() {
        super(1, Recipe.class, "<init>", "<init>(Lcom/allevan/lorroren/rootview/RootViewConfigurationHolder;)V", 0);
    }

    @Override
    public final Recipe invoke(RootViewConfigurationHolder rootViewConfigurationHolder) {
        // Each call returns a fresh Recipe. The holder passed in comes from a singleton binding,
        // so Recipes built here share one configuration holder.
        Intrinsics.e(rootViewConfigurationHolder, "p0");
        return new Recipe(rootViewConfigurationHolder);
    }
}
