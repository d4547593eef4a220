/*
 * Drives the on/off state of a fixed set of service entries from a stream of configurations. When
 * created, it switches every entry off under the mutex and then applies each configuration as it
 * arrives. applyConfiguration compares the newly enabled set with the previous one, so only
 * entries that have just been enabled or disabled have their state set.
 */
package app.services

import com.allevan.core.services.manager.ServicesConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConcreteServiceManager(
    servicesEntries: ArrayList<ServiceEntry>,
    configurationHolder: ServicesConfigurationHolder
) : ServiceManager {

    private val mutex = Mutex()
    /**
     * Keyed by aspect, so if two entries share an aspect only the last one is kept here, though
     * init still switches both off.
     */
    private val services = servicesEntries.associateBy { it.aspect }

    // Services that were enabled by the last applied configuration
    private var activeServices: Map<ServiceAspect, ServiceEntry> = emptyMap()

    init {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                servicesEntries.forEach {
                    it.setActive(false)
                }
            }
            // collectLatest cancels an unfinished application when a newer configuration is
            // emitted; withLock still releases the mutex on cancellation.
            configurationHolder.configurations.collectLatest(::applyConfiguration)
        }
    }

    private suspend fun applyConfiguration(configuration: ServicesConfiguration) {
        mutex.withLock {
            val enabledServices = HashMap<ServiceAspect, ServiceEntry>()
            val settings = configuration.enabledAndroidServices.mapKeys { ServiceAspect(it.key) }
            services.forEach { (aspect, service) ->
                val isEnabled = settings.containsKey(aspect)
                if (isEnabled) {
                    enabledServices[aspect] = service
                    val newSettings = settings[aspect]

                    // An entry enabled by the previous configuration is left as it is, so a
                    // started entry stays started. Only a newly enabled entry is set from
                    // startAtLaunch, which defaults to off when it has no settings.
                    val isActive = activeServices.containsKey(aspect)
                    if (!isActive) {
                        val mustActiveNow = newSettings?.startAtLaunch ?: false
                        service.setActive(mustActiveNow)
                    }
                } else {
                    service.setActive(false)
                }
            }
            activeServices = enabledServices
        }

    }
}
