package gmslocation;

import gmslocationinternal.ParcelableGeofence;

import java.util.List;

/** Stands for com.google.android.gms.location.GeofencingRequest, made through its hidden constructor. */
public final class GeofencingRequest {

    public final List<ParcelableGeofence> geofences;
    public final int initialTrigger;
    public final String tag;
    public final String packageName;

    public GeofencingRequest(List<ParcelableGeofence> geofences, int initialTrigger, String tag, String packageName) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.packageName = packageName;
    }

    /** The real request with the same geofences and initial trigger; the client sets tag and package name. */
    public com.google.android.gms.location.GeofencingRequest toReal() {
        com.google.android.gms.location.GeofencingRequest.Builder builder =
                new com.google.android.gms.location.GeofencingRequest.Builder().setInitialTrigger(initialTrigger);
        for (ParcelableGeofence geofence : geofences) {
            builder.addGeofence(geofence.geofence);
        }
        return builder.build();
    }
}
