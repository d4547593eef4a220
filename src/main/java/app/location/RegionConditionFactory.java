/*
 * Function reference that builds a LocationRegionCondition from a UrlSubstituter. invoke casts its
 * single argument to UrlSubstituter, rejects null and returns a new condition on each call, and
 * RegionConditionBinder supplies the resolved instance.
 */
package app.location;

import com.allevan.core.location.LocationRegionCondition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.install.UrlSubstituter;

public final class RegionConditionFactory extends FunctionReferenceImpl implements Function1 {

    public static final RegionConditionFactory INSTANCE = new RegionConditionFactory();

    public RegionConditionFactory() {
        super(1, LocationRegionCondition.class, "<init>", "<init>(Lcom/allevan/core/localstorage/LocalStorage;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        UrlSubstituter p0 = (UrlSubstituter) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new LocationRegionCondition(p0);
    }
}
