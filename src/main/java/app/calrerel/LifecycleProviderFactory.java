/*
 * Adapts a two-argument factory into a view-model provider: invoke passes the resolver and
 * parameters straight through and casts the result to ViewModel. CalrerelModule wraps
 * MemberRepositoryBinder with it and binds it under ViewModel.
 */
package app.calrerel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import injection.ParametersHolder;

import resolution.ComponentResolver;

public final class LifecycleProviderFactory extends Lambda implements Function2 {
    /**
     * Only the constructor sets this, and it accepts only a MemberRepositoryBinder.
     */
    public final Function2 factory;

    public LifecycleProviderFactory(MemberRepositoryBinder binder) {
        super(2);
        this.factory = binder;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ParametersHolder) p1, "params");

        // The wrapped factory's result must be a ViewModel, or the cast throws ClassCastException.
        Object viewModel = this.factory.invoke(p0, p1);
        return (ViewModel) viewModel;
    }
}
