/*
 * Supplies a new ActivityDetailFeature each time it is invoked; EventModule passes an instance to
 * LayoutHelpers.registerFeature under ActivityDetailFeature.featureKey.
 */
package app.events.module;

import app.event.ActivityDetailFeature;
import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import resolution.ComponentResolver;

public final class ActivitiesFeatureBinder extends Lambda implements Function2 {
    public ActivitiesFeatureBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // Both arguments are checked for null and then ignored, because the feature is built with
        // no dependencies.
        Intrinsics.checkNotNullParameter((ComponentResolver) firstParam, "$this$null");
        Intrinsics.checkNotNullParameter((ParametersHolder) secondParam, "it");
        return new ActivityDetailFeature();
    }
}
