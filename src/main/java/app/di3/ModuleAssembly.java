package app.di3;

import binding.ComponentRegistrar;
import resolution.ComponentResolver;

/**
 * Assembly for an application module.
 */
public interface ModuleAssembly {
    /**
     * Register the instances for the module.
     *
     * @param registrar the registrar
     */
    void register(ComponentRegistrar registrar);

    /**
     * Resolve the instances for the module.
     *
     * @param resolver the resolver
     */
    void resolve(ComponentResolver resolver);
}
