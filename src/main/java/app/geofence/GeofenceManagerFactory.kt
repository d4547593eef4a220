package app.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.allevan.app.location.GeofenceBroadcastReceiver
import gmslocationinternal.GeofencingClientImpl
import gmslocationinternal.LocationProviderClientImpl

/** Builds the app's GeofencingService: geofence events go to GeofenceBroadcastReceiver (the manifest's). */
object GeofenceManagerFactory {
    const val ACTION_GEOFENCE_EVENT = "com.allevan.app.ACTION_GEOFENCE_EVENT"

    @JvmStatic
    fun create(context: Context): GeofenceManager {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java).setAction(ACTION_GEOFENCE_EVENT)
        // Mutable: the location API fills in the event's transition and geofences.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        return GeofenceManager(GeofencingClientImpl(context), pendingIntent, LocationProviderClientImpl(context))
    }
}
