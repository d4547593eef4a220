/*
 * Provider function that GeoMapModule registers for GeoMapViewModel. It null-checks the resolver
 * and parameters, then delegates to ViewModelFactory.INSTANCE with the same two arguments and
 * returns the result typed as a ViewModel.
 */
package app.geomap;

import androidx.lifecycle.ViewModel;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactory extends Lambda implements Function2 {
    public ProviderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(params, "params");
        return (ViewModel) ViewModelFactory.INSTANCE.invoke(componentResolver, params);
    }
}
