/*
 * Waits for the fragment's map to be ready, then collects the view model's visible features for
 * the current layout's map data and redraws the pins on each emission. Each emission removes every
 * marker held in the fragment's addFeatureMarker map, refreshes the filtering bar from the latest
 * layout data, and adds markers only for point features. run stays suspended while the flow is
 * collected.
 */
package geomap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.allevan.maps.geomap.data.MapData
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CollectMapPinsContinuation(
    fragment: GeoMapFragment
) {
    private val fragment = fragment

    suspend fun run() {
        val map = awaitMap(fragment.mapView)

        val viewModel = fragment.viewModel
        // Layout data is read once here, so the map data behind visibleFeatures stays fixed for
        // this collection, while the screen name is re-read on every emission.
        val layoutData = fragment.layoutDataFlow.first()
        val mapData = layoutData.mapData
        val filteredPinsFlow = viewModel.visibleFeatures(mapData)

        filteredPinsFlow.collect { pins ->
            // Markers are rebuilt from scratch on every emission
            for (marker in fragment.addFeatureMarker.keys.toList()) {
                marker.remove()
            }
            fragment.addFeatureMarker.clear()
            val updatedLayoutData = fragment.layoutDataFlow.first()
            val screen = updatedLayoutData.analytics.screenName
            val result = fragment.viewModel.filterHandler.createFilteringView(fragment, screen)
            // With no filters the bar keeps its previous value.
            if (result.filters.isNotEmpty()) {
                fragment.filteringBarData.value = result
            }
            // Features with any other geometry type get no marker.
            pins.filter { feature -> feature.geometry.type == MapData.GeometryType.Point }
                .forEach { feature ->
                    fragment.addFeatureMarker(map, feature, false)
                }
        }
    }

    private suspend fun awaitMap(mapView: MapView): GoogleMap {
        // suspendCoroutine resumes only when getMapAsync calls back, so nothing after awaitMap
        // runs until the map exists.
        val suspendCallback = { cont: Continuation<GoogleMap> ->
            mapView.getMapAsync(OnMapReadyCallback { googleMap ->
                cont.resume(googleMap)
            })
        }
        return suspendCoroutine(suspendCallback)
    }
}
