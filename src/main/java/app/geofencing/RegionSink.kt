package app.geofencing

import com.allevan.core.location.recipe.Region

/** Takes the regions to watch. */
interface RegionSink {
    fun addRegions(regions: List<Region>, callback: (() -> Unit)?)
}
