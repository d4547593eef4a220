/*
 * Registers the Pelvalia components with the registrar. The attendee service is bound as a
 * singleton AttendeeSyncService, assembled from components resolved in the registrar's scope. The
 * error reporter is bound as a singleton over the logger. Nothing is resolved afterwards.
 */
package app.pelvalia

import app.di3.ModuleAssembly
import app.install.UrlSubstituter
import binding.ComponentKind
import binding.ComponentRegistrar
import content.async.ContentStore
import content.async.TagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import resolution.ComponentResolver
import resolution.DependencyProvider
import reporting.ErrorReporter

/**
 * Pelvalia's services: the attendee service, one for the app, syncing in the background, and the error
 * reporter its screens report failures to.
 */
class ServicesModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(AttendeeService::class, ComponentKind.SINGLETON, Unit) {
            // The service gets its own IO scope with a SupervisorJob, so one failed sync coroutine
            // does not cancel the others. The resolved ContentStore must also be a TagProvider, or
            // the cast throws when the service is first built.
            AttendeeSyncService(
                storeProvider = DependencyProvider(UrlSubstituter::class, this, Unit),
                localStore = get(),
                remoteStore = get(),
                httpClient = get(),
                registrationStore = get(),
                appContext = get<ContentStore>() as TagProvider,
                scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
                serializer = get(),
            )
        }
        registrar.bind(ErrorReporter::class, ComponentKind.SINGLETON, Unit) { ErrorReporter(logger) }
    }

    /**
     * Resolution does nothing; this module only registers.
     */
    override fun resolve(resolver: ComponentResolver) = Unit
}
