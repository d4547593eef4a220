/*
 * Reports connectivity as a cold flow of booleans. Each collector registers its own
 * default-network callback, receives the current state first, and unregisters the callback when
 * collection stops.
 */
package enablement

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether deferred commands may run: while the device has a network connection. */
class EnabledStateSource(private val context: Context) {

    /** The connection state now, then each change. */
    @Suppress("DEPRECATION")
    fun enabledState(): Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        fun connected() = manager.activeNetworkInfo?.isConnected == true
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // onLost re-reads the state instead of sending false, since another network may
                // still be connected; distinctUntilChanged drops the repeated values this and
                // onAvailable produce.
                trySend(connected())
            }
        }
        trySend(connected())
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
