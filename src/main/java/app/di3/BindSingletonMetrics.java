/*
 * Factory that CoreModuleAssembly binds as a singleton under the BuildConfigProvider class. Each
 * call constructs a new MetricsImpl with no arguments.
 */
package app.di3;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import metrics.MetricsImpl;

public final class BindSingletonMetrics extends Lambda implements Function2 {
    public static final BindSingletonMetrics INSTANCE = new BindSingletonMetrics();

    public BindSingletonMetrics() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$bindSingleton = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        // Neither the resolver nor the parameters feed the instance, so its state comes only from
        // the MetricsImpl constructor.
        return new MetricsImpl();
    }
}
