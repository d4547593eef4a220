/*
 * Factory bound to the Unzipper type in CoreModuleAssembly as a provider. It reads nothing from
 * the resolver or parameters and builds its ConcreteUnzipper around the default coroutine
 * dispatcher.
 */
package app.di3;

import app.utils.CallResult;
import zip.ConcreteUnzipper;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the Unzipper binding. Each invocation creates a new ConcreteUnzipper.
 */
public final class BindProviderUnzipper extends Lambda implements Function2 {
    public static final BindProviderUnzipper INSTANCE = new BindProviderUnzipper();

    public BindProviderUnzipper() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        ComponentResolver $this$bindProvider = (ComponentResolver) scope;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        // The default dispatcher is passed through CallResult.wrap before it reaches the
        // ConcreteUnzipper constructor.
        return new ConcreteUnzipper(CallResult.wrap(Dispatchers.getDefault()));
    }
}
