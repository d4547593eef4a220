/*
 * Rebuilds the map view, then posts a non-instant sheet update.
 */
package geomap

internal class MapRefreshCoroutine(private val fragment: GeoMapFragment) {

    suspend fun invokeSuspend() {
        fragment.initMapView()
        fragment.postSheetUpdate(instant = false)
    }

}
