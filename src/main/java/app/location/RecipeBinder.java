/*
 * Container factory behind the "recipe" RecipeStorage binding. It resolves the
 * LocationConfigurationHolder singleton with the Unit qualifier and an empty parameter list,
 * unwraps it through CallResult.unwrap and passes it to RecipeFactory, which constructs the
 * RecipeStorage. Both the resolver and the ParametersHolder must be non-null, though the latter is
 * otherwise ignored.
 */
package app.location;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import app.utils.CallResult;

public final class RecipeBinder extends Lambda implements Function2 {

    public RecipeBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver $receiver = (ComponentResolver) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($receiver, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        RecipeFactory recipeFactory = RecipeFactory.INSTANCE;
        KClass kClass = Reflection.getOrCreateKotlinClass(LocationConfigurationHolder.class);
        Object[] emptyArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        return recipeFactory.invoke(CallResult.unwrap($receiver.get(kClass, unit, new ParametersHolder(Arrays.copyOf(emptyArgs, 0)))));
    }
}
