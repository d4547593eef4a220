/*
 * Adapts a key-value store to the notification manager: registering stores a non-null token, then
 * collects the store's observation flow until it completes.
 */
package app.notification.manager

import app.notification.repository.KeyValueStore
import kotlinx.coroutines.flow.collect

class NotificationManager2(internal val delegate: KeyValueStore) : NotificationManager {

    override val isSet: Boolean
        get() = delegate.isSet()

    override suspend fun register(token: String?) {
        if (token != null) {
            delegate.store(token)
        }
        val flow = delegate.observe(token)
        flow.collect()
    }
}
