/*
 * Container factory behind the "recipeOverride" ContextStorage binding. It resolves a Context and
 * then the LocationConfigurationHolder, each with the Unit qualifier and no parameters. It then
 * passes both to RecipeOverrideFactory, which builds the ContextStorage.
 */
package app.location;

import android.content.Context;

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

public final class RecipeOverrideBinder extends Lambda implements Function2 {

    public RecipeOverrideBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver $receiver = (ComponentResolver) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($receiver, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        RecipeOverrideFactory recipeOverrideFactory = RecipeOverrideFactory.INSTANCE;
        ComponentResolver componentResolver = $receiver;
        Object context = CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        KClass kClass = Reflection.getOrCreateKotlinClass(LocationConfigurationHolder.class);
        Object[] emptyArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        // The Context must come first and the holder second, because RecipeOverrideFactory casts
        // its first argument to Context and its second to LocationConfigurationHolder; swapping
        // them makes the call fail with ClassCastException.
        return recipeOverrideFactory.invoke(context, CallResult.unwrap($receiver.get(kClass, unit, new ParametersHolder(Arrays.copyOf(emptyArgs, 0)))));
    }
}
