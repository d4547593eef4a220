/*
 * Factory for the HttpClient binding in CoreModuleAssembly. It asks the resolver for an
 * OkHttpClient, unwraps the result with CallResult, and hands the client to
 * BindProviderOkHttpAdapter, which builds an OkHttpAdapter around it.
 */
package app.di3;

import app.utils.CallResult;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;
import okhttp3.OkHttpClient;

public final class BindProviderDelegating extends Lambda implements Function2 {
    public BindProviderDelegating() {
        super(2);
        BindProviderOkHttpAdapter adapterFactory = BindProviderOkHttpAdapter.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$null = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        BindProviderOkHttpAdapter adapterFactory = BindProviderOkHttpAdapter.INSTANCE;
        // The lookup passes Unit and an empty ParametersHolder. Unit is the same argument
        // OkHttpClient is bound with, so the client comes from BindProviderNetworkClient.
        return adapterFactory.invoke(
                CallResult.unwrap(
                        $this$null.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                                kotlin.Unit.INSTANCE,
                                new ParametersHolder(new Object[0]))
                )
        );
    }
}
