/*
 * Wraps the geofencing client that LocationServices gives for a context. Each GeofencingClient
 * method passes its arguments straight to that client and returns its Task, and runTask runs a
 * TaskApiCall's remote call against the same client. The context's package name goes to the
 * GoogleApi base.
 */
package gmslocationinternal;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import gmsapi.GoogleApi;
import gmsapiinternal.TaskApiCall;

import java.util.List;

/** Stands for play-services-location's internal GeofencingClient implementation; hands on to LocationServices' client. */
public final class GeofencingClientImpl extends GoogleApi implements GeofencingClient {

    public final GeofencingClient client;

    public GeofencingClientImpl(Context context) {
        super(context.getPackageName());
        this.client = LocationServices.getGeofencingClient(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> Task<R> runTask(int method, TaskApiCall<R> call) {
        // The double cast through Task<?> lets the remote call's result be returned as Task<R>; a
        // mismatched R only shows when the caller reads the result.
        return (Task<R>) (Task<?>) call.remoteCall.run(client);
    }

    @Override
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        return client.addGeofences(request, pendingIntent);
    }

    @Override
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        return client.removeGeofences(pendingIntent);
    }

    @Override
    public Task<Void> removeGeofences(List<String> requestIds) {
        return client.removeGeofences(requestIds);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return client.getApiKey();
    }
}
