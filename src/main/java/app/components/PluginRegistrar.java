package app.components;

import binding.ComponentKind;

import app.di3.ModuleAssembly;

import app.extras.ExtraModule;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import app.calrerel.CalrerelModule;

import app.tickets.TicketProviderFactory;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

/**
 * Plugin entry point: installs the plugin's modules and binds the
 * ticket provider to [ProviderFactory].
 */
public final class PluginRegistrar implements ModuleAssembly {

    public PluginRegistrar() {
    }

    /**
     * Installs the plugin's two modules, then binds TicketProviderFactory with kind PROVIDER, so
     * instances of that binding come from ProviderFactory rather than a fixed object.
     */
    @Override
    public void register(ComponentRegistrar registrar) {
        registrar.install(new CalrerelModule());
        registrar.install(new ExtraModule());
        // Bound as a provider; ProviderFactory builds the instance
        registrar.bindProvider(
            Reflection.getOrCreateKotlinClass(TicketProviderFactory.class),
            ComponentKind.PROVIDER,
            Unit.INSTANCE,
            ProviderFactory.INSTANCE
        );
    }

    /**
     * Left empty because this assembly only contributes bindings.
     */
    @Override
    public void resolve(ComponentResolver resolver) {
        // Nothing to resolve after registration
    }
}
