/*
 * Adapts BadgesRepositoryBinder into the provider that BadgesModule binds under ViewModel,
 * forwarding the resolver and parameters unchanged.
 */
package badges2;

import androidx.lifecycle.ViewModel;

import resolution.ComponentResolver;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Delegates to the wrapped binder. The cast to ViewModel throws ClassCastException if the binder
 * returns anything else.
 */
public final class ViewModelBinder extends Lambda implements Function2 {
    /**
     * Declared as Function2 but set only by the constructor, which accepts a
     * BadgesRepositoryBinder; that binder builds a BadgesViewModel.
     */
    public final Function2 binder;

    public ViewModelBinder(BadgesRepositoryBinder binder) {
        super(2);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object $ci, Object params) {
        ComponentResolver $this$bindProvider = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)params;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        // Both arguments are null-checked here and again inside the wrapped binder.
        Intrinsics.checkNotNullParameter(it, "params");
        return (ViewModel)this.binder.invoke($this$bindProvider, it);
    }
}
