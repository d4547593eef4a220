/*
 * Holds the fused location client that LocationServices gives for a context, fetched once in the
 * constructor and kept in a final field, behind the app's LocationProviderClient interface.
 */
package gmslocationinternal;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import gmslocation.LocationProviderClient;

/** Stands for play-services-location's internal FusedLocationProviderClient implementation. */
public final class LocationProviderClientImpl implements LocationProviderClient {

    public final FusedLocationProviderClient client;

    public LocationProviderClientImpl(Context context) {
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }
}
