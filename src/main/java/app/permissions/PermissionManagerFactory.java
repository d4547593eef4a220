/*
 * Builds a ConcretePermissionManager for a singleton binding. It resolves Context and
 * DialogBuilder from the given resolver when invoked. It passes a DependencyProvider made from the
 * UrlSubstituter class and the resolver, rather than a resolved substituter, plus a coroutine
 * scope on Dispatchers.IO. The parameters holder is null-checked but not otherwise read.
 * PermissionsModule registers this factory.
 */
package app.permissions;

import android.content.Context;

import app.install.UrlSubstituter;
import app.utils.CallResult;

import com.allevan.lorroren.permissions.ConcretePermissionManager;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import resolution.DependencyProvider;

import dialogs.DialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;

public final class PermissionManagerFactory extends Lambda implements Function2 {

    public static final PermissionManagerFactory INSTANCE = new PermissionManagerFactory();

    public PermissionManagerFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each invocation creates a new coroutine scope, and Java evaluates the arguments left to
        // right, so Context is resolved before DialogBuilder.
        return new ConcretePermissionManager((Context) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), (DialogBuilder) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(DialogBuilder.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))), new DependencyProvider(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), componentResolver, Unit.INSTANCE), CallResult.coroutineScope(Dispatchers.getIO()));
    }
}
