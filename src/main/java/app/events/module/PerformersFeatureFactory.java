/*
 * Supplies a new ScheduleRemindersFeature on each invoke; EventModule registers it under
 * ScheduleRemindersFeature.FEATURE_KEY through LayoutHelpers.registerFeature.
 */
package app.events.module;

import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reminders.ScheduleRemindersFeature;
import resolution.ComponentResolver;

public final class PerformersFeatureFactory extends Lambda<ScheduleRemindersFeature> implements Function2<ComponentResolver, ParametersHolder, ScheduleRemindersFeature> {
    public PerformersFeatureFactory() {
        super(2);
    }

    @Override
    public final ScheduleRemindersFeature invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        // The arguments are null-checked and otherwise unused, because the feature has no
        // container dependencies.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ScheduleRemindersFeature();
    }
}
