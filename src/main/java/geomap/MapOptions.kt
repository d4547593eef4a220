package geomap

import locationservice.LocationService

/** What the map may show: the user's position once the location permission is granted. */
class MapOptions(private val location: LocationService) {
    fun isEnabled(): Boolean = location.state()
}

/** The permission the geo map asks for when the user wants to see their position. */
fun LocationService.config(): String = android.Manifest.permission.ACCESS_FINE_LOCATION
