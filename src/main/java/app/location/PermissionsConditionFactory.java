/*
 * Function reference to the LocationPermissionsCondition constructor that takes a LocationService.
 * The super call records arity 1, the owner class, the name "<init>" and its JVM signature. invoke
 * casts its argument, rejects null and builds a new condition on every call.
 */
package app.location;

import com.allevan.core.location.conditions.LocationPermissionsCondition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import locationservice.LocationService;

public final class PermissionsConditionFactory extends FunctionReferenceImpl implements Function1 {

    public static final PermissionsConditionFactory INSTANCE = new PermissionsConditionFactory();

    public PermissionsConditionFactory() {
        super(1, LocationPermissionsCondition.class, "<init>", "<init>(Lcom/allevan/core/location/service/LocationService;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LocationService p0 = (LocationService) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new LocationPermissionsCondition(p0);
    }
}
