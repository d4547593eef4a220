// Stand-in for the fused location client of Google Play services (GUIDE §7): the device's last known location is the
// position in stubs/data/location/position.json (as StandInGeofencingClient reads it), or none when that file is
// missing. The client's other calls go to the served client it is given.
package stubs.location

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class StandInLocationClient(served: FusedLocationProviderClient) : FusedLocationProviderClient by served {

    override fun getLastLocation(): Task<Location> = Tasks.forResult(StandInGeofencingClient.position())
}
