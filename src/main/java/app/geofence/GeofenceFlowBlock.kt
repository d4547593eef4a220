package app.geofence

import gmslocationinternal.LocationProviderClientImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The body of GeofenceManager.asFlow: emits the device's last known location (what the geofences are
 * measured against), or null when the device knows none.
 */
class GeofenceFlowBlock(
    private val manager: GeofenceManager,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (FlowCollector<Any?>, Continuation<Unit>) -> Any? {

    override fun invoke(collector: FlowCollector<Any?>, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { collector.emit((manager.listener as LocationProviderClientImpl).client.lastLocation.await()) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
