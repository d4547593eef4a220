package app.location2

import android.location.Location
import app.geofencing.RegionSink
import app.install.UrlSubstituter
import app.localstorage.LocationSettings
import app.remotestate.RemoteStateListener
import app.utils.storageBundle
import com.allevan.core.location.RegionsRemoteStateEntry
import com.allevan.core.location.recipe.Region
import com.google.android.gms.location.GeofencingEvent
import geofencing.GeofencingService
import kotlinx.coroutines.flow.first
import resolution.DependencyProvider

/**
 * The regions the device is in: the recipe's regions become the geofences (the old ones removed
 * first) and are measured at once against the last known location; each enter/exit updates the set
 * kept in scope "location" and the remote state "regions".
 */
class ConcreteLocationManager(
    private val geofencingService: GeofencingService,
    private val remoteState: RemoteStateListener,
    private val localStorage: DependencyProvider<UrlSubstituter>,
) : RegionStore, RegionSink {

    private val currentRegions get() = LocationSettings(storageBundle(localStorage.get().localStorage)).regions

    override suspend fun storeRegions(regions: List<*>) {
        @Suppress("UNCHECKED_CAST")
        geofencingService.removeGeofences(RegionsNotEmptyAction(regions as List<Region>, this))
        checkDistanceToLastKnownLocation(regions.toSet())
    }

    /** Each region is entered or left by the last known location's distance to it; no location, no change. */
    suspend fun checkDistanceToLastKnownLocation(regions: Set<Region>?) {
        val location = geofencingService.asFlow().first() as Location? ?: return
        val distance = FloatArray(1)
        regions?.forEach {
            Location.distanceBetween(location.latitude, location.longitude, it.latitude, it.longitude, distance)
            onUpdated(it.id, distance[0] <= it.radius)
        }
    }

    override fun addRegions(regions: List<Region>, callback: (() -> Unit)?) =
        geofencingService.addGeofences(regions, callback)

    override suspend fun handleGeofenceEvent(event: GeofencingEvent, entering: Boolean) {
        event.triggeringGeofences?.mapNotNull { it.requestId.toIntOrNull() }?.forEach { onUpdated(it, entering) }
    }

    override fun onUpdated(regionId: Int, inside: Boolean) {
        val property = currentRegions
        val regions = synchronized(this) {
            val now = if (inside) property.get() + regionId else property.get() - regionId
            property.set(now)
            now
        }
        remoteState.dispatch(RegionsRemoteStateEntry(regions))
    }
}
