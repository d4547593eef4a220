/*
 * Creates the CoreConfigLocalRecipe that AppModule binds under the name recipeOverride. It
 * resolves a Context and the CoreConfigHolder and passes them to RecipeOverrideFactory.
 */
package app.di.modules;

import android.content.Context;

import injection.ParametersHolder;

import app.core.CoreConfigHolder;

import app.core.CoreConfigLocalRecipe;

import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the context and configuration holder and creates the local recipe from them.
 */
public final class RecipeOverrideBinding extends Lambda<CoreConfigLocalRecipe> implements Function2<ComponentResolver, ParametersHolder, CoreConfigLocalRecipe> {

    public RecipeOverrideBinding() {
        super(2);
    }

    @Override
    public CoreConfigLocalRecipe invoke(ComponentResolver $this$null, ParametersHolder it) {
        RecipeOverrideFactory factory = RecipeOverrideFactory.INSTANCE;

        // Both lookups use the Unit qualifier and a new empty ParametersHolder rather than the
        // incoming one. The order, Context then CoreConfigHolder, matches the factory's
        // parameters, and null results pass the casts unchanged.
        Object arg1 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        Object arg2 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(CoreConfigHolder.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));

        return factory.invoke((Context) arg1, (CoreConfigHolder) arg2);
    }
}
