package app.location2;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.google.android.gms.location.GeofencingEvent;

import kotlin.Unit;

public interface RegionStore {
    /**
     * Continuation-passing form: the result may be a value or a suspension marker.
     */
    Object storeRegions(List regions, Continuation<? super Unit> continuation);

    Unit onUpdated(int param, boolean callback);

    /** A geofence event from the receiver: the regions it names are entered or left. */
    Object handleGeofenceEvent(GeofencingEvent event, boolean entering, Continuation<? super Unit> continuation);
}
