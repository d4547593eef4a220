/*
 * Supplies a new ActivitiesListFeature on every invoke; EventModule registers an instance under
 * ActivitiesListFeature.featureKey through LayoutHelpers.registerFeature.
 */
package app.events.module;

import app.event.ActivitiesListFeature;
import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import resolution.ComponentResolver;

public final class ActivitiesFeatureFactory extends Lambda<ActivitiesListFeature> implements Function2<ComponentResolver, ParametersHolder, ActivitiesListFeature> {
    public ActivitiesFeatureFactory() {
        super(2);
    }

    @Override
    public final ActivitiesListFeature invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        // The resolver and parameters are only null-checked: the feature needs nothing from the
        // container, so a null in either throws before construction.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ActivitiesListFeature();
    }
}
