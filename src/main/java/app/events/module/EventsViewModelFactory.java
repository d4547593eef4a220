/*
 * Adapter that EventModule registers as the ViewModel binding keyed by
 * ActivityDetailViewModel.class; each call forwards both arguments unchanged to
 * EventsViewModelProvider.INSTANCE.
 */
package app.events.module;

import app.activity.ActivityDetailViewModel;
import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import resolution.ComponentResolver;

public final class EventsViewModelFactory extends Lambda<ActivityDetailViewModel> implements Function2<ComponentResolver, ParametersHolder, ActivityDetailViewModel> {
    public EventsViewModelFactory() {
        super(2);
    }

    @Override
    public final ActivityDetailViewModel invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        // The null checks run here and again inside the provider, so a null argument fails at this
        // level first.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "params");
        return EventsViewModelProvider.INSTANCE.invoke(componentResolver, parametersHolder);
    }
}
