/*
 * Container factory that LocationModule wraps in a ProviderLambda for the
 * LocationRegionCondition.KEY Condition binding. It resolves UrlSubstituter with the Unit
 * qualifier and an empty parameter list and unwraps it with CallResult.unwrap. It then passes it
 * to RegionConditionFactory, which builds the LocationRegionCondition.
 */
package app.location;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import app.install.UrlSubstituter;

import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import app.utils.CallResult;

public final class RegionConditionBinder extends Lambda implements Function2 {

    public RegionConditionBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver $receiver = (ComponentResolver) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($receiver, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        RegionConditionFactory regionConditionFactory = RegionConditionFactory.INSTANCE;
        KClass kClass = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        Object[] emptyArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        // Unlike GeofenceServiceFactory, which wraps UrlSubstituter in a DependencyProvider, this
        // binder resolves the instance directly at the moment it runs.
        return regionConditionFactory.invoke(CallResult.unwrap($receiver.get(kClass, unit, new ParametersHolder(Arrays.copyOf(emptyArgs, 0)))));
    }
}
