/*
 * Factory bound to OkHttpClient in CoreModuleAssembly. Each call returns a new OkHttpClient with
 * default settings, which BindProviderDelegating then wraps in an OkHttpAdapter.
 */
package app.di3;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

public final class BindProviderNetworkClient extends Lambda implements Function2 {
    public static final BindProviderNetworkClient INSTANCE = new BindProviderNetworkClient();

    public BindProviderNetworkClient() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$bindProvider = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        // The resolver and parameters are only null-checked, and no configuration comes from them.
        return new OkHttpClient();
    }
}
