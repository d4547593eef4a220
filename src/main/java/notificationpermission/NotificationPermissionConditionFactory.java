/*
 * Singleton function that builds a NotificationPermissionCondition from the one argument it
 * receives, cast to AppFeatureHost; NotificationConditionProvider calls it with the resolved
 * AppFeatureHost.
 */
package notificationpermission;

import app.config.AppFeatureHost;

import com.allevan.core.permissions.notification.conditions.NotificationPermissionCondition;

import kotlin.jvm.functions.Function1;

import fj.i_2;

public final class NotificationPermissionConditionFactory extends i_2 implements Function1 {
    public static final NotificationPermissionConditionFactory INSTANCE = new NotificationPermissionConditionFactory();

    public NotificationPermissionConditionFactory() {
        super(1, NotificationPermissionCondition.class, "<init>",
                "<init>(Lcom/allevan/core/permissions/notification/service/NotificationPermissionService;)V", 0);
    }

    @Override
    public final Object invoke(Object service) {
        AppFeatureHost permissionService = (AppFeatureHost) service;
        // An argument that is not an AppFeatureHost fails this cast with ClassCastException.
        return new NotificationPermissionCondition(permissionService);
    }
}
