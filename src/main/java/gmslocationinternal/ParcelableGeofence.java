package gmslocationinternal;

import com.google.android.gms.location.Geofence;

/** Stands for play-services-location's internal ParcelableGeofence; the geofence is built with Geofence.Builder. */
public final class ParcelableGeofence {

    public final Geofence geofence;

    /** type 1 is a circle, the only kind; an expiration of -1 never expires; a negative loitering delay is unset. */
    public ParcelableGeofence(String requestId, int transitionTypes, short type, double latitude, double longitude,
            float radius, long expiration, int notificationResponsiveness, int loiteringDelay) {
        Geofence.Builder builder = new Geofence.Builder()
                .setRequestId(requestId)
                .setTransitionTypes(transitionTypes)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(expiration)
                .setNotificationResponsiveness(notificationResponsiveness);
        if (loiteringDelay >= 0) {
            builder.setLoiteringDelay(loiteringDelay);
        }
        this.geofence = builder.build();
    }
}
