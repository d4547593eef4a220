/*
 * Registers the deferred-command state store and a dispatcher as singletons, then builds the store
 * during resolution only when a Context resolves. The store binding uses
 * DeferredCommandServiceFactory, whose invocation resolves the Dispatcher bound on the next
 * registration, so both bindings are needed before the store can be built.
 */
package app.deferredcommand;

import android.content.Context;

import binding.ComponentKind;
import binding.ComponentRegistrar;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.di3.ModuleAssembly;
import app.utils.CallResult;

import fj.Reflection;

import java.util.Arrays;

import kotlin.Unit;

public final class DeferredCommandInjectionModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        DeferredCommandServiceFactory factory = DeferredCommandServiceFactory.INSTANCE;
        Unit noQualifier = Unit.INSTANCE;
        registrar.bind(Reflection.a(DeferredCommandStateStore.class), ComponentKind.SINGLETON, noQualifier, factory);
        registrar.bind(Reflection.a(app.dispatch.Dispatcher.class), ComponentKind.SINGLETON, noQualifier, app.dispatch.Dispatcher.Factory.INSTANCE);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Object[] parameters = new Object[0];
        Unit noQualifier = Unit.INSTANCE;
        // A null value in the Context result skips building the store altogether.
        if (resolver.resolve(Reflection.a(Context.class), noQualifier,
                new ParametersHolder(Arrays.copyOf(parameters, 0))).value != null) {
            Object[] storeParameters = new Object[0];
            // Resolving here creates the service eagerly once a Context is available.
            DeferredCommandStateStore store = (DeferredCommandStateStore) CallResult.unwrap(resolver.resolve(
                    Reflection.a(DeferredCommandStateStore.class), noQualifier,
                    new ParametersHolder(Arrays.copyOf(storeParameters, 0))));
        }
    }
}
