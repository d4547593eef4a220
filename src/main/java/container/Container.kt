package container

import android.content.Context
import logging.LoggerProvider
import registry.ModuleRegistry
import services.ServiceScope

/** Holds the root scope over the registry's bindings. */
class Container(loggerProvider: LoggerProvider, registry: ModuleRegistry, context: Context) {

    val scope = ServiceScope(registry.registrar, loggerProvider, context)

    init {
        registry.resolver = scope
    }
}
