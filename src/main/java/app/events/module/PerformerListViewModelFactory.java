/*
 * Untyped adapter registered in EventModule as the ViewModel binding keyed by
 * NotificationChannelChecker.class; it casts its arguments and delegates to
 * ActivitiesPresenterFactory.INSTANCE.
 */
package app.events.module;

import androidx.lifecycle.ViewModel;

import injection.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import resolution.ComponentResolver;

public final class PerformerListViewModelFactory extends Lambda implements Function2 {
    public PerformerListViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        Intrinsics.checkNotNullParameter((ComponentResolver) firstParam, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ParametersHolder) secondParam, "params");
        // The result is cast to ViewModel, so the NotificationChannelChecker returned must be a
        // ViewModel at runtime for this binding to yield a value.
        return (ViewModel) ActivitiesPresenterFactory.INSTANCE.invoke((ComponentResolver) firstParam, (ParametersHolder) secondParam);
    }
}
