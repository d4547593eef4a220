/*
 * Provider for the AppFeatureHost singleton: it resolves the unqualified PanelDao and
 * BuildConfigProvider and passes them, in that order, to NotificationPermissionServiceFactory,
 * returning a ConcreteNotificationPermissionService.
 */
package notificationpermission;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import panel.config.PanelDao;
import app.utils.CallResult;
import buildconfig.BuildConfigProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.Unit;

public final class NotificationServiceProvider extends Lambda implements Function2 {
    public NotificationServiceProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object holder) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        NotificationPermissionServiceFactory factory = NotificationPermissionServiceFactory.INSTANCE;
        Object[] parameters = new Object[0];
        Unit noQualifier = Unit.INSTANCE;
        // Each resolve gets a fresh empty parameter array, and PanelDao is resolved before
        // BuildConfigProvider, matching the factory's argument order.
        Object permissionManager = CallResult.unwrap(resolver.resolve(Reflection.a(PanelDao.class),
                noQualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
        Object[] providerParameters = new Object[0];
        return factory.invoke(permissionManager, CallResult.unwrap(resolver.resolve(
                Reflection.a(BuildConfigProvider.class), noQualifier,
                new ParametersHolder(Arrays.copyOf(providerParameters, 0)))));
    }
}
