/*
 * Function-reference object that wraps Recipe's constructor for the "recipe"-qualified binding in
 * RecipeBinding. It builds the same kind of Recipe as DefaultRecipeFactory from the same holder
 * argument.
 */
package app.rootview;

import app.recipe.Recipe;

import kotlin.jvm.functions.Function1;

import fj.FunctionReferenceImpl;
import fj.Intrinsics;

public final class RecipeProviderFactory extends FunctionReferenceImpl implements Function1<RootViewConfigurationHolder, Recipe> {
    public static final RecipeProviderFactory INSTANCE = new RecipeProviderFactory();

    public RecipeProviderFactory() {
        super(1, Recipe.class, "<init>", "<init>(Lcom/allevan/lorroren/rootview/RootViewConfigurationHolder;)V", 0);
    }

    @Override
    public final Recipe invoke(RootViewConfigurationHolder rootViewConfigurationHolder) {
        Intrinsics.e(rootViewConfigurationHolder, "p0");
        return new Recipe(rootViewConfigurationHolder);
    }
}
