package regions

import app.geofencing.RegionSink
import app.install.UrlSubstituter
import app.localstorage.LocationSettings
import app.location2.RegionStore
import app.location2.RegionsNotEmptyAction
import app.remotestate.RemoteStateListener
import app.utils.storageBundle
import com.allevan.core.location.RegionsRemoteStateEntry
import com.allevan.core.location.recipe.Region
import com.google.android.gms.location.GeofencingEvent
import geofencing.GeofencingService
import resolution.DependencyProvider

/**
 * The regions the device is in: the recipe's regions become the geofences (the old ones removed
 * first); each enter/exit updates the set kept in scope "location" and the remote state "regions".
 */
class DefaultRegionStore(
    private val geofencingService: GeofencingService,
    private val remoteState: RemoteStateListener,
    private val localStorage: DependencyProvider<UrlSubstituter>,
) : RegionStore, RegionSink {

    private val currentRegions get() = LocationSettings(storageBundle(localStorage.get().localStorage)).regions

    override suspend fun storeRegions(regions: List<*>) {
        @Suppress("UNCHECKED_CAST")
        geofencingService.removeGeofences(RegionsNotEmptyAction(regions as List<Region>, this))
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
