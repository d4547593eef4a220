/*
 * Registers one singleton binding, keyed by the PanelDao class, whose factory is
 * PermissionManagerFactory. resolve does nothing beyond checking that its argument is not null.
 */
package app.permissions;

import app.di3.ModuleAssembly;

import binding.ComponentRegistrar;
import binding.ComponentKind;
import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import panel.config.PanelDao;

public final class PermissionsModule implements ModuleAssembly {
    @Override // app.di3.ModuleAssembly
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        // Unit is passed as the qualifier, the same value this code passes when it resolves
        // components without a named qualifier.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(PanelDao.class), ComponentKind.SINGLETON, Unit.INSTANCE, PermissionManagerFactory.INSTANCE);
    }

    @Override // app.di3.ModuleAssembly
    public final void resolve(ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
    }
}
