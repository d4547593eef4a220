/*
 * Builds the RecipeEventProcessor that EventModule registers under the name "recipe". It resolves
 * the EventDataProcessor, which EventModule serves through ServiceAssemblyFactory, and the
 * SINGLETON SettingsStore, then passes both to EventDataProcessorConstructor.INSTANCE.
 */
package app.events.module;

import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import recipe.RecipeEventProcessor;
import recipe.SettingsStore;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class RecipeEventProcessorFactory extends Lambda<RecipeEventProcessor> implements Function2<ComponentResolver, ParametersHolder, RecipeEventProcessor> {
    public RecipeEventProcessorFactory() {
        super(2);
    }

    @Override
    public final RecipeEventProcessor invoke(final ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        EventDataProcessorConstructor constructor = EventDataProcessorConstructor.INSTANCE;
        Object[] objArr = new Object[0];
        // Kept as Object and cast at the call; a wrong type throws ClassCastException before
        // SettingsStore is resolved.
        Object dataProcessor = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(EventDataProcessor.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        // SettingsStore is resolved last, inside the argument list, using Unit.INSTANCE and no
        // parameters.
        return constructor.invoke((EventDataProcessor) dataProcessor, (SettingsStore) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(SettingsStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length)))));
    }
}
