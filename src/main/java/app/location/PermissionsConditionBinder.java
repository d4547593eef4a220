/*
 * Container factory behind the LocationPermissionsCondition.KEY Condition binding. It resolves
 * LocationService with the Unit qualifier and no parameters, unwraps it with CallResult.unwrap and
 * hands it to PermissionsConditionFactory, which constructs the condition. The incoming
 * ParametersHolder is only null-checked.
 */
package app.location;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import locationservice.LocationService;

import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import app.utils.CallResult;

public final class PermissionsConditionBinder extends Lambda implements Function2 {

    public PermissionsConditionBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver $receiver = (ComponentResolver) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter($receiver, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        PermissionsConditionFactory permissionsConditionFactory = PermissionsConditionFactory.INSTANCE;
        KClass kClass = Reflection.getOrCreateKotlinClass(LocationService.class);
        Object[] emptyArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        // Arrays.copyOf with length 0 on an empty array yields another empty array, so the lookup
        // receives no parameters, as in the other binders.
        return permissionsConditionFactory.invoke(CallResult.unwrap($receiver.get(kClass, unit, new ParametersHolder(Arrays.copyOf(emptyArgs, 0)))));
    }
}
