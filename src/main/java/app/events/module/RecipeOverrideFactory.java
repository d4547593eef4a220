/*
 * Builds the RecipeOverride that EventModule registers under the name "recipeOverride". Its
 * Context, EventDataProcessor and SettingsStore are all resolved on the given resolver with empty
 * parameters and handed to RecipeConfigConstructor.INSTANCE. Unlike DatabaseFactory and
 * ServiceAssemblyFactory, it takes its Context from the resolver passed in, not from
 * CoroutineUtils.getResolver().
 */
package app.events.module;

import android.content.Context;

import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import recipe.RecipeOverride;
import recipe.SettingsStore;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class RecipeOverrideFactory extends Lambda<RecipeOverride> implements Function2<ComponentResolver, ParametersHolder, RecipeOverride> {
    public RecipeOverrideFactory() {
        super(2);
    }

    @Override
    public final RecipeOverride invoke(final ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        RecipeConfigConstructor constructor = RecipeConfigConstructor.INSTANCE;
        Object[] objArr = new Object[0];
        // Context is requested first; if this lookup throws, neither of the later dependencies is
        // resolved.
        Object context = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Context.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        // Served in EventModule by ServiceAssemblyFactory as a RoomEventDataProcessor.
        Object dataProcessor = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(EventDataProcessor.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        Object[] objArr3 = new Object[0];
        // The casts and the SettingsStore lookup happen while the argument list is evaluated left
        // to right, so a wrong Context type throws before SettingsStore is requested.
        return constructor.invoke((Context) context, (EventDataProcessor) dataProcessor, (SettingsStore) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(SettingsStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr3, objArr3.length)))));
    }
}
