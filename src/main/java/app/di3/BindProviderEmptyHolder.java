/*
 * Fallback factory that CoreModuleAssembly binds to ContentHistory when it has no Context. It uses
 * the resolver and parameters only for null checks and returns a new EmptyHolder on every call.
 */
package app.di3;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import noop.EmptyHolder;

public final class BindProviderEmptyHolder extends Lambda implements Function2 {
    /**
     * One shared instance is enough because the factory keeps no state.
     */
    public static final BindProviderEmptyHolder INSTANCE = new BindProviderEmptyHolder();

    public BindProviderEmptyHolder() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$bindProvider = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EmptyHolder();
    }
}
