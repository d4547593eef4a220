/*
 * Configures the map once the view delivers it. It switches off the toolbar, location button and
 * buildings, applies a raw-resource style chosen by whether the layout data has polygons, wires
 * camera, marker and load listeners, and bounds the camera to the features. It then launches pin
 * collection and feature loading in the view lifecycle scope. Each map call runs inside
 * rethrowRemote, so a RemoteException surfaces as an unchecked RuntimeRemoteException.
 */
package geomap

import android.content.res.Resources
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLngBounds
import com.allevan.maps.geomap.data.MapData
import com.allevan.newyorkcomiccon.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import wl.k0_2

// Wraps a RemoteException thrown by the map delegate into RuntimeRemoteException.
private inline fun <T> rethrowRemote(block: () -> T): T =
    try {
        block()
    } catch (e: RemoteException) {
        throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
    }

internal class SetupMapCoroutine(
    private val p: GeoMapFragment,
) {

    @Suppress("detekt.LongMethod", "detekt.CyclomaticComplexMethod")
    suspend fun invokeSuspend() {
        // Suspends until MapReadyCallback resumes with the map, so every later step works on a
        // ready map.
        val map = suspendCoroutine<com.google.android.gms.maps.GoogleMap> { p.mapView.getMapAsync(MapReadyCallback(continuation = it)) }

        rethrowRemote { map.uiSettings.isMapToolbarEnabled = false }
        rethrowRemote { map.uiSettings.isMyLocationButtonEnabled = false }
        rethrowRemote { map.isBuildingsEnabled = false }

        // Only the first emitted layout data picks the style; later emissions do not restyle the
        // map.
        val layoutData = p.layoutDataFlow.first()
        val hasPolygon =
            layoutData.mapData.features.any {
                it.geometry.type == MapData.GeometryType.Polygon
            }
        // Maps that contain polygons use the style without labels.
        val styleRes =
            if (hasPolygon) R.raw.map_style_no_labels
            else R.raw.map_style

        // The whole style resource is read into memory as text, the finally block closes both
        // streams even when the copy fails, and an IOException is rethrown as
        // Resources.NotFoundException naming the resource id.
        val input = p.requireContext().resources.openRawResource(styleRes)
        val mapStyleOptions =
            try {
                val output = ByteArrayOutputStream()
                try {
                    input.copyTo(output, 1024)
                } finally {
                    input.close()
                    output.close()
                }
                // Closing a ByteArrayOutputStream has no effect, so its buffer can still be read
                // here.
                com.google.android.gms.maps.model.MapStyleOptions(output.toString("UTF-8"))
            } catch (e: IOException) {
                throw Resources.NotFoundException("Failed to read resource $styleRes: $e")
            }
        rethrowRemote { map.setMapStyle(mapStyleOptions) }

        rethrowRemote { map.setOnCameraIdleListener { p.onCameraIdle(map) } }

        // Bounds are fitted only when no camera state was saved, so a restored position is not
        // overwritten.
        if (p.savedCameraState == null) {
            p.updateCameraBounds(isReturnVisit = false)
        }

        if (p.viewModel.mapOptions.isEnabled()) {
            rethrowRemote { map.isMyLocationEnabled = true }
        }

        rethrowRemote { map.setOnMarkerClickListener(p::onMarkerClick) }

        rethrowRemote { map.setOnMapLoadedCallback(geomap.MapReadyListener()) }

        // With bounds, the camera target is clamped to them and zoom-out is limited when
        // calculateMinZoom gives a value; with null bounds neither limit is set.
        val bounds: LatLngBounds? = p.getFeatureBounds(null)
        if (bounds != null) {
            rethrowRemote { map.setLatLngBoundsForCameraTarget(bounds) }

            p.calculateMinZoom(bounds)?.let { minZoom ->
                rethrowRemote { map.setMinZoomPreference(minZoom.toFloat()) }
            }
        }

        // Both launches end with the view lifecycle and are not awaited, so updateSelectedFeature
        // can run before pins or features finish loading.
        p.viewLifecycleOwner.lifecycleScope
            .launch {
                p.collectMapPins()
            }

        p.addBackgroundOverlay(map)

        p.viewLifecycleOwner.lifecycleScope.launch(k0_2.b) {
            p.loadFeatures(map)
        }

        p.updateSelectedFeature()
    }
}
