/*
 * Untyped adapter that EventModule registers as the ViewModel binding keyed by
 * ActivitiesListViewModel.class; each call delegates to ActivitiesListViewModelProvider.INSTANCE.
 */
package app.events.module;

import androidx.lifecycle.ViewModel;

import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import resolution.ComponentResolver;

public final class ActivitiesListViewModelFactory extends Lambda implements Function2 {
    public ActivitiesListViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // A cast fails with ClassCastException if the caller passes anything but a
        // ComponentResolver and a ParametersHolder, and that happens before the null checks run.
        Intrinsics.checkNotNullParameter((ComponentResolver) firstParam, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ParametersHolder) secondParam, "params");
        return (ViewModel) ActivitiesListViewModelProvider.INSTANCE.invoke((ComponentResolver) firstParam, (ParametersHolder) secondParam);
    }
}
