/*
 * Creates the CoreRecipe that AppModule binds under the name recipe. It resolves the
 * CoreConfigHolder by type with the Unit qualifier and empty parameters and passes it to
 * RecipeLoaderFactory.
 */
package app.di.modules;

import injection.ParametersHolder;

import app.core.CoreConfigHolder;

import app.core.CoreRecipe;

import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the configuration holder and creates the recipe from it.
 */
public final class RecipeLoaderBinding extends Lambda<CoreRecipe> implements Function2<ComponentResolver, ParametersHolder, CoreRecipe> {

    public RecipeLoaderBinding() {
        super(2);
    }

    @Override
    public CoreRecipe invoke(ComponentResolver $this$null, ParametersHolder it) {
        RecipeLoaderFactory factory = RecipeLoaderFactory.INSTANCE;

        Object arg = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(CoreConfigHolder.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        // The incoming ParametersHolder is not used, and a null holder from CallResult.getOrNull
        // passes the cast into the CoreRecipe constructor.
        return factory.invoke((CoreConfigHolder) arg);
    }
}
