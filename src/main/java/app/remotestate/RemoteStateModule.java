/*
 * Registers the remote state component: RemoteStateListener is bound as a singleton under the Unit
 * key, built by CmsDispatcherFactory.INSTANCE. resolve adds nothing beyond its null check.
 */
package app.remotestate;

import app.di3.ModuleAssembly;

import binding.ComponentKind;

import binding.ComponentRegistrar;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import resolution.ComponentResolver;

public final class RemoteStateModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // Unit.INSTANCE is the same key CmsDispatcherFactory uses for all its lookups except the
        // coroutine scope.
        registrar.bind(Reflection.getOrCreateKotlinClass(RemoteStateListener.class), ComponentKind.SINGLETON, Unit.INSTANCE, CmsDispatcherFactory.INSTANCE);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
