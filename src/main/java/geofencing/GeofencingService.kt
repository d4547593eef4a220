package geofencing

import app.location2.RegionsNotEmptyAction
import com.allevan.core.location.recipe.Region
import kotlinx.coroutines.flow.Flow
import logging.Logger2

/** The device's geofences: the regions are watched and their enter/exit events sent to the app's receiver. */
interface GeofencingService {
    /** The geofence events, while collected. */
    fun asFlow(): Flow<*>

    /** Watches [regions]; [callback] runs once they are added. */
    fun addGeofences(regions: List<Region>, callback: (() -> Unit)?)

    /** Stops watching every region; then runs [action]. */
    fun removeGeofences(action: RegionsNotEmptyAction)
}

/** Logs a geofencing error (a GeofenceStatusCodes code) as a warning. */
fun Logger2.logGeofenceStatusError(errorCode: Int) =
    Logger2.log(this, "Geofencing error: " + com.google.android.gms.location.GeofenceStatusCodes.getStatusCodeString(errorCode))
