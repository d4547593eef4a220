// Stand-in for the geofencing client of Google Play services (GUIDE §7): it keeps the geofences the app adds and,
// from the device position in stubs/data/location/position.json ({"latitude": .., "longitude": ..}), sends an
// enter event through the app's PendingIntent for each geofence the position lies in, as the location API would
// (with the event's transition, geofences and triggering location). Removing geofences forgets them.
package stubs.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class StandInGeofencingClient(private val context: Context) : GeofencingClient {

    private val geofences = LinkedHashMap<String, Pair<Geofence, PendingIntent>>()

    override fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void> {
        request.geofences.forEach { geofences[it.requestId] = it to pendingIntent }
        val position = position() ?: return Tasks.forResult(null)
        val inside = request.geofences.filter { contains(it, position) }
        val entering = request.initialTrigger and (GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_DWELL) != 0
        if (entering && inside.isNotEmpty()) send(pendingIntent, Geofence.GEOFENCE_TRANSITION_ENTER, inside, position)
        return Tasks.forResult(null)
    }

    override fun removeGeofences(pendingIntent: PendingIntent): Task<Void> {
        geofences.values.removeAll { it.second == pendingIntent }
        return Tasks.forResult(null)
    }

    override fun removeGeofences(requestIds: List<String>): Task<Void> {
        requestIds.forEach { geofences.remove(it) }
        return Tasks.forResult(null)
    }

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, null)

    /** The geofences kept now, by request id. */
    fun geofenceIds(): Set<String> = geofences.keys

    private fun contains(geofence: Geofence, position: Location): Boolean {
        val distance = FloatArray(1)
        Location.distanceBetween(position.latitude, position.longitude, geofence.latitude, geofence.longitude, distance)
        return distance[0] <= geofence.radius
    }

    private fun send(pendingIntent: PendingIntent, transition: Int, triggering: List<Geofence>, position: Location) {
        val list = ArrayList<ByteArray>(triggering.map { geofence ->
            val parcel = Parcel.obtain()
            try {
                (geofence as Parcelable).writeToParcel(parcel, 0)
                parcel.marshall()
            } finally {
                parcel.recycle()
            }
        })
        val fillIn = Intent()
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", list)
            .putExtra("com.google.android.location.intent.extra.triggering_location", position)
        pendingIntent.send(context, 0, fillIn)
    }

    companion object {
        const val DATA_FILE = "stubs/data/location/position.json"

        /** The device position in [DATA_FILE], or null when there is none. */
        fun position(): Location? {
            val file = File(DATA_FILE).takeIf { it.isFile } ?: return null
            val json = JSONObject(file.readText())
            return Location("stand-in").apply {
                latitude = json.getDouble("latitude")
                longitude = json.getDouble("longitude")
            }
        }
    }
}
