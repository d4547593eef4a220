/*
 * Creates the SettingsStore that EventModule registers as a SINGLETON. It needs nothing from the
 * container, and the recipe, favorites, notification and reminder factories resolve the result.
 */
package app.events.module;

import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import recipe.SettingsStore;
import resolution.ComponentResolver;

public final class RecipeRepositoryFactory extends Lambda<SettingsStore> implements Function2<ComponentResolver, ParametersHolder, SettingsStore> {
    public static final RecipeRepositoryFactory INSTANCE = new RecipeRepositoryFactory();

    public RecipeRepositoryFactory() {
        super(2);
    }

    @Override
    public final SettingsStore invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        // Arguments are checked for null and otherwise unused.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new SettingsStore();
    }
}
