/*
 * Registers two provider bindings with the registrar: FeatureInitializerProvider is built by a new
 * ResolverFactory, and DialogBuilder by the shared ProviderFactory instance, whose build resolves
 * FeatureInitializerProvider in turn, so the second binding leans on the first.
 */
package feature;

import app.di3.ModuleAssembly;
import kotlin.Unit;
import binding.ComponentKind;
import dialogs.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import navigation.feature.FeatureInitializerProvider;
import binding.ComponentRegistrar;
import resolution.ComponentResolver;

public final class FeatureModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        registrar.bindProvider(
            Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class),
            ComponentKind.PROVIDER,
            Unit.INSTANCE,
            new ResolverFactory()
        );
        registrar.bindProvider(
            Reflection.getOrCreateKotlinClass(DialogBuilder.class),
            ComponentKind.PROVIDER,
            Unit.INSTANCE,
            ProviderFactory.instance
        );
    }

    /**
     * resolve only checks its argument for null and does nothing else.
     */
    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
