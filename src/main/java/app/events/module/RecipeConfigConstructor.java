/*
 * Wraps the RecipeOverride constructor as a three-argument function; RecipeOverrideFactory calls
 * INSTANCE with a resolved Context, EventDataProcessor and SettingsStore.
 */
package app.events.module;

import android.content.Context;

import kotlin.jvm.functions.Function3;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import recipe.RecipeOverride;
import recipe.SettingsStore;

// Function reference to the RecipeOverride constructor
public final class RecipeConfigConstructor extends FunctionReferenceImpl implements Function3<Context, EventDataProcessor, SettingsStore, RecipeOverride> {
    public static final RecipeConfigConstructor INSTANCE = new RecipeConfigConstructor();

    public RecipeConfigConstructor() {
        // The first argument, 3, matches the number of parameters that invoke takes.
        super(3, RecipeOverride.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/event/EventDataProcessor;Lcom/allevan/event/recipe/EventConfigurationHolder;)V", 0);
    }

    @Override
    public final RecipeOverride invoke(final Context context, final EventDataProcessor dataProcessor, final SettingsStore settingsStore) {
        // The three arguments are null-checked in order, so the first null found names its
        // position, p0, p1 or p2, in the thrown error.
        Intrinsics.checkNotNullParameter(context, "p0");
        Intrinsics.checkNotNullParameter(dataProcessor, "p1");
        Intrinsics.checkNotNullParameter(settingsStore, "p2");
        return new RecipeOverride(context, dataProcessor, settingsStore);
    }
}
