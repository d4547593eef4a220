package remotecalls;

import android.app.PendingIntent;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.tasks.Task;

import gmslocation.GeofencingRequest;

/** Stands for play-services-location's remote-call lambdas of the geofencing client, told apart by an index. */
public final class IndexedRemoteCall {

    public final int index;
    public final GeofencingRequest request;
    public final PendingIntent pendingIntent;

    public IndexedRemoteCall(PendingIntent pendingIntent, int index) {
        this(index, null, pendingIntent);
    }

    public IndexedRemoteCall(int index, GeofencingRequest request, PendingIntent pendingIntent) {
        this.index = index;
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    /** 8 adds the request's geofences with the intent; 5 removes the geofences sent with the intent. */
    public Task<Void> run(GeofencingClient client) {
        switch (index) {
            case 8:
                return client.addGeofences(request.toReal(), pendingIntent);
            case 5:
                return client.removeGeofences(pendingIntent);
            default:
                throw new IllegalArgumentException("Unknown remote call " + index);
        }
    }
}
