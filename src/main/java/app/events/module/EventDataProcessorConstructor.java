/*
 * Wraps the RecipeEventProcessor constructor as a two-argument function;
 * RecipeEventProcessorFactory calls INSTANCE with a resolved EventDataProcessor and SettingsStore.
 */
package app.events.module;

import kotlin.jvm.functions.Function2;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import recipe.RecipeEventProcessor;
import recipe.SettingsStore;

// Function reference to the RecipeEventProcessor constructor
public final class EventDataProcessorConstructor extends FunctionReferenceImpl implements Function2<EventDataProcessor, SettingsStore, RecipeEventProcessor> {
    public static final EventDataProcessorConstructor INSTANCE = new EventDataProcessorConstructor();

    public EventDataProcessorConstructor() {
        // The first argument, 2, matches the number of parameters that invoke takes.
        super(2, RecipeEventProcessor.class, "<init>", "<init>(Lcom/allevan/event/EventDataProcessor;Lcom/allevan/event/recipe/EventConfigurationHolder;)V", 0);
    }

    @Override
    public final RecipeEventProcessor invoke(final EventDataProcessor dataProcessor, final SettingsStore settingsStore) {
        // Both arguments are null-checked, so a null lookup result fails here, naming p0 or p1,
        // before RecipeEventProcessor is constructed.
        Intrinsics.checkNotNullParameter(dataProcessor, "p0");
        Intrinsics.checkNotNullParameter(settingsStore, "p1");
        return new RecipeEventProcessor(dataProcessor, settingsStore);
    }
}
