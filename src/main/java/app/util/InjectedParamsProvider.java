/*
 * Deferred lookup of WidgetRegistry2: the resolver, qualifier and argument array are captured at
 * construction and used only when invoke runs.
 */
package app.util;

import app.utils.CallResult;

import app.widgets.WidgetRegistry2;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import services.ServiceScope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import kotlin.reflect.KClass;

import java.util.Arrays;

import kotlin.Unit;

public final class InjectedParamsProvider extends Lambda implements Function0 {
    public final ComponentResolver injector;
    public final Object qualifier;
    public final Object[] params;

    public InjectedParamsProvider(ServiceScope serviceScope, Unit unit, Object[] objArr) {
        super(0);
        this.injector = serviceScope;
        this.qualifier = unit;
        // Stores the caller's array itself, not a copy, so changes made to it before invoke reach
        // the lookup.
        this.params = objArr;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.a(WidgetRegistry2.class);
        Object[] objArr = this.params;
        // Each call copies the array into a fresh ParametersHolder, so the holder never shares the
        // stored array.
        return CallResult.unwrap(this.injector.resolve(kClass, this.qualifier, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
    }
}
