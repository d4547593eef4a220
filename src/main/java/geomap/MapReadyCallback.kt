/*
 * Bridges the map's ready callback into a coroutine by resuming the waiting continuation with the
 * map, which may happen only once.
 */
package geomap

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MapReadyCallback(
    private val continuation: Continuation<com.google.android.gms.maps.GoogleMap>,
) : com.google.android.gms.maps.OnMapReadyCallback {

    override fun onMapReady(googleMap: com.google.android.gms.maps.GoogleMap) {
        continuation.resume(googleMap)
    }
}
