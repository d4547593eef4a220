/*
 * Factory that CoreModuleAssembly binds as a singleton under the Logger2 class. It returns the
 * default context of CoroutineUtils.current(), which is the value the setting resolvers pass first
 * to Logger2.log.
 */
package app.di3;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import geomap.CoroutineUtils;

public final class BindSingletonDefaultContext extends Lambda implements Function2 {
    public static final BindSingletonDefaultContext INSTANCE = new BindSingletonDefaultContext();

    public BindSingletonDefaultContext() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$bindSingleton = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        // The context is read when the factory runs, not when it is registered.
        return CoroutineUtils.current().defaultContext();
    }
}
