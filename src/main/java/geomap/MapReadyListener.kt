package geomap

import com.google.android.gms.maps.GoogleMap
import logging.LogLevel

/** Logs when the map has finished drawing its first frame. */
class MapReadyListener : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        getResolver().logger.log(LogLevel.DEBUG, "Geo map loaded", "GeoMap", null)
    }
}
