/*
 * Creates the local storage query condition. It hands the condition a DependencyProvider for the
 * unnamed UrlSubstituter, so the substituter is not looked up here.
 */
package app.install;

import com.allevan.core.localstorage.LocalStorageQueryCondition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import resolution.DependencyProvider;

public final class LocalStorageQueryBinder extends Lambda<Object> implements Function2<ComponentResolver, ParametersHolder, Object> {
    public LocalStorageQueryBinder() {
        super(2);
    }

    public final Object invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        return new LocalStorageQueryCondition(new DependencyProvider<UrlSubstituter>(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), componentResolver, Unit.INSTANCE));
    }
}
