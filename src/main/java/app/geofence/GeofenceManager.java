/*
 * Registers and removes device geofences through a Play services geofencing client, tying every
 * geofence to the one PendingIntent held by the instance. addGeofences turns each Region into a
 * validated circular geofence and wraps them in a request stamped with the client's package name.
 * It then runs that request as a remote task and hands the outcome to AddGeofencesCallback.
 * removeGeofences runs a remote removal keyed by the same PendingIntent and reports through
 * RemoveGeofencesCallback, while asFlow exposes a flow built around GeofenceFlowBlock.
 */
package app.geofence;

import android.app.PendingIntent;
import android.location.Location;


import kotlin.collections.CollectionsKt;

import com.allevan.core.location.recipe.Region;

import kotlinx.coroutines.tasks.TasksKt;

import kotlin.jvm.functions.Function0;

import geofencing.GeofencingService;

import gmsapi.GoogleApi;

import gmsapiinternal.TaskApiCall;

import gmscommon.Preconditions;

import com.google.android.gms.location.GeofencingClient;
import gmslocation.GeofencingRequest;
import gmslocation.LocationProviderClient;

import gmslocationinternal.GeofencingClientImpl;
import gmslocationinternal.LocationProviderClientImpl;
import gmslocationinternal.ParcelableGeofence;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.u0_2;

import kotlin.Unit;

import app.location2.RegionsNotEmptyAction;

import remotecalls.IndexedRemoteCall;

public final class GeofenceManager implements GeofencingService {

    public final GeofencingClient geofencingClient;
    /**
     * The add and remove calls both use this intent, so a removal addresses the geofences that
     * addGeofences registered with it.
     */
    public final PendingIntent pendingIntent;
    public final LocationProviderClient listener;

    public GeofenceManager(
            GeofencingClientImpl geofencingClient,
            PendingIntent pendingIntent,
            LocationProviderClientImpl listener
    ) {
        this.geofencingClient = geofencingClient;
        this.pendingIntent = pendingIntent;
        this.listener = listener;
    }

    @Override
    public final u0_2 asFlow() {
        return new u0_2<>(new GeofenceFlowBlock(this, null));
    }

    @Override
    public void addGeofences(List<Region> regions, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(regions, "regions");
        // An empty list is a no-op: nothing is sent and the callback is never invoked.
        if (!regions.isEmpty()) {
            List<Region> list = regions;
            ArrayList geofences = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Region region : list) {
                Intrinsics.checkNotNullParameter(region, "<this>");
                // The region id rendered as a string becomes the geofence request id; for example,
                // id 42 gives "42".
                String requestId = String.valueOf(region.id);
                boolean validRadius = true;
                Preconditions.checkNotNull(requestId, "Request ID can't be set to null");
                Location location = region.location;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float radius = region.radius;
                // The negated comparison also rejects NaN, because NaN <= 90 is false, while -90
                // and 90 themselves pass; longitude follows the same rule with plus or minus 180.
                boolean validLatitude = !(latitude < -90.0d) && latitude <= 90.0d;
                Preconditions.checkArgument("Invalid latitude: " + latitude, validLatitude);
                boolean validLongitude = !(longitude < -180.0d) && longitude <= 180.0d;
                Preconditions.checkArgument("Invalid longitude: " + longitude, validLongitude);
                // Written as !(radius > 0) so that zero, negative values and NaN all fail; for
                // example, radius 0 sets validRadius to false and checkArgument throws.
                if (!(radius > 0.0f)) {
                    validRadius = false;
                }
                Preconditions.checkArgument("Invalid radius: " + radius, validRadius);
                // circular geofence for enter and exit transitions that never expires
                geofences.add(new ParcelableGeofence(requestId, 3, (short) 1, latitude, longitude, radius, -1L, 0, -1));
            }
            // Nulls are skipped and every remaining entry must be a ParcelableGeofence; the list
            // must end up non-empty, which holds here because each region adds exactly one
            // geofence.
            ArrayList validGeofences = new ArrayList();
            if (!geofences.isEmpty()) {
                Iterator it = geofences.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next != null) {
                        Preconditions.checkArgument("Geofence must be created using Geofence.Builder.", next instanceof ParcelableGeofence);
                        validGeofences.add((ParcelableGeofence) next);
                    }
                }
            }
            Preconditions.checkArgument("No geofence has been added to this request.", !validGeofences.isEmpty());
            // This request only carries the geofences, initial trigger and tag; a second request
            // with the same values plus the client's package name is the one actually sent.
            GeofencingRequest request = new GeofencingRequest(validGeofences, 4, "", null);
            GoogleApi api = (GeofencingClientImpl) this.geofencingClient;
            // getClass() throws NullPointerException if the client is null, before any task is
            // built.
            api.getClass();
            int initialTrigger = request.initialTrigger;
            String tag = request.tag;
            List geofenceList = request.geofences;
            String packageName = api.packageName;
            TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
            builder.remoteCall = new IndexedRemoteCall(8, new GeofencingRequest(geofenceList, initialTrigger, tag, packageName), this.pendingIntent);
            builder.methodKey = 2424;
            // The Task is turned into a Deferred so that its completion, whether success or
            // failure, reaches AddGeofencesCallback together with the caller's callback.
            Task task = api.runTask(1, builder.build());
            Intrinsics.checkNotNullExpressionValue(task, "geofencingClient.addGeof\u2026t, geofencePendingIntent)");
            TasksKt.asDeferred(task).invokeOnCompletion(new AddGeofencesCallback(callback));
        }
    }

    @Override
    public void removeGeofences(RegionsNotEmptyAction action) {
        GoogleApi api = (GeofencingClientImpl) geofencingClient;
        PendingIntent pendingIntent = this.pendingIntent;
        api.getClass();
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        // Unlike the add path, no request is built; the PendingIntent alone identifies which
        // geofences to remove.
        builder.remoteCall = new IndexedRemoteCall(pendingIntent, 5);
        builder.methodKey = 2425;
        Task task = api.runTask(1, builder.build());
        Intrinsics.checkNotNullExpressionValue(task, "geofencingClient.removeG\u2026es(geofencePendingIntent)");
        // RemoveGeofencesCallback runs the action only when the removal completes without a
        // Throwable.
        TasksKt.asDeferred(task).invokeOnCompletion(new RemoveGeofencesCallback(action));
    }
}
