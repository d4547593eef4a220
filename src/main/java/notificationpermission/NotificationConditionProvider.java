/*
 * Provider function that resolves the unqualified AppFeatureHost and hands it to
 * NotificationPermissionConditionFactory to build a NotificationPermissionCondition.
 * NotificationPermissionModule wraps it in a ProviderLambda bound as Condition under the
 * condition's KEY, and also binds the AppFeatureHost singleton it depends on.
 */
package notificationpermission;

import app.config.AppFeatureHost;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.utils.CallResult;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.Unit;

public final class NotificationConditionProvider extends Lambda implements Function2 {
    public NotificationConditionProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object holder) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        NotificationPermissionConditionFactory factory = NotificationPermissionConditionFactory.INSTANCE;
        Object[] parameters = new Object[0];
        Unit noQualifier = Unit.INSTANCE;
        return factory.invoke(CallResult.unwrap(resolver.resolve(Reflection.a(AppFeatureHost.class),
                noQualifier, new ParametersHolder(Arrays.copyOf(parameters, 0)))));
    }
}
