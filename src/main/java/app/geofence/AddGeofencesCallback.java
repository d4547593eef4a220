/*
 * Handles completion of a geofence-registration task. A non-null Throwable is logged as a geofence
 * failure through NorriTiaUtils with the logger from CoroutineUtils.current(); otherwise the
 * optional success callback runs. It returns Unit either way, so a failure never reaches the
 * callback.
 */
package app.geofence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.projects.util.NorriTiaUtils;

public final class AddGeofencesCallback extends Lambda implements Function1 {

    /**
     * May be null, in which case a successful completion does nothing further.
     */
    public final Function0<Unit> regionCallback;

    public AddGeofencesCallback(Function0<Unit> regionCallback) {
        super(1);
        this.regionCallback = regionCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (error != null) {
            NorriTiaUtils.logGeofenceFailure(CoroutineUtils.current().logger(), error);
        } else {
            Function0<Unit> callback = this.regionCallback;
            if (callback != null) {
                callback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
