/*
 * Singleton function that builds a ConcreteNotificationPermissionService from two arguments, cast
 * to PanelDao and BuildConfigProvider in that order. NotificationServiceProvider supplies both
 * from the resolver; the superclass constructor records arity 2, the target class and its
 * constructor descriptor.
 */
package notificationpermission;

import app.config.ConcreteNotificationPermissionService;
import panel.config.PanelDao;
import buildconfig.BuildConfigProvider;

import kotlin.jvm.functions.Function2;

import fj.i_2;

public final class NotificationPermissionServiceFactory extends i_2 implements Function2 {
    public static final NotificationPermissionServiceFactory INSTANCE = new NotificationPermissionServiceFactory();

    public NotificationPermissionServiceFactory() {
        super(2, ConcreteNotificationPermissionService.class, "<init>",
                "<init>(Lcom/allevan/core/permissions/PermissionManager;Lcom/allevan/toolkit/versionprovider/BuildConfigProvider;)V",
                0);
    }

    @Override
    public final Object invoke(Object permissionManager, Object versionProvider) {
        PanelDao manager = (PanelDao) permissionManager;
        BuildConfigProvider provider = (BuildConfigProvider) versionProvider;
        // Passing the arguments in the other order fails the casts with ClassCastException.
        return new ConcreteNotificationPermissionService(manager, provider);
    }
}
