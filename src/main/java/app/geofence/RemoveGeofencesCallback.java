/*
 * Handles completion of a geofence-removal task in the same way as AddGeofencesCallback. A
 * non-null Throwable is logged through NorriTiaUtils with the logger from
 * CoroutineUtils.current(), and only a null one runs the stored action. It returns Unit in both
 * cases.
 */
package app.geofence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.projects.util.NorriTiaUtils;

import app.location2.RegionsNotEmptyAction;

public final class RemoveGeofencesCallback extends Lambda implements Function1 {

    /**
     * Holds the RegionsNotEmptyAction, which must be a Function0<Unit> for this assignment to
     * compile; a null value makes success silent.
     */
    public final Function0<Unit> regionCallback;

    public RemoveGeofencesCallback(RegionsNotEmptyAction regionCallback) {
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
