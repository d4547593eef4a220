package services

import app.services.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resolution.ComponentResolver

/** Brings up the app's Android services switchboard before the first screen shows. */
class AppService(private val resolver: ComponentResolver) {

    /** Builds the switchboard (and every service entry it finds) off the main thread. */
    suspend fun start() {
        withContext(Dispatchers.Default) { resolver.get<ServiceManager>() }
    }
}
