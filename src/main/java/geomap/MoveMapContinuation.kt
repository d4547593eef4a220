/*
 * Waits until the fragment's map is ready, then moves its camera to the given coordinates at once,
 * with no animation, keeping the current zoom.
 */
package geomap

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MoveMapContinuation(
    fragment: GeoMapFragment,
    latLng: LatLng
) {
    private val fragment = fragment
    private val latLng = latLng

    suspend fun run() {
        val userLocation = this.latLng
        val view = fragment.mapView
        val callbackLambda = { cont: Continuation<GoogleMap> ->
            view.getMapAsync(OnMapReadyCallback { googleMap ->
                cont.resume(googleMap)
            })
        }
        // Suspends until getMapAsync delivers the map; if it never does, the camera is never
        // moved.
        val google = suspendCoroutine(callbackLambda)
        google.moveCamera(CameraUpdateFactory.newLatLng(userLocation))
    }
}
