/*
 * Registers the notification-permission condition and its service. The condition is bound as a
 * Condition provider under NotificationPermissionCondition.KEY, so it is looked up by that key
 * rather than unqualified. The AppFeatureHost it needs is bound as a singleton built by
 * NotificationServiceProvider.
 */
package notificationpermission;

import app.config.AppFeatureHost;
import binding.ComponentKind;
import binding.ComponentRegistrar;
import resolution.ComponentResolver;
import app.di3.ModuleAssembly;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.core.permissions.notification.conditions.NotificationPermissionCondition;

import conditions.Condition;
import conditions.ProviderLambda;

import fj.Reflection;

import kotlin.Unit;

public final class NotificationPermissionModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar registrar) {
        ConditionInfo.Key key = NotificationPermissionCondition.KEY;
        NotificationConditionProvider conditionProvider = new NotificationConditionProvider();
        ProviderLambda provider = new ProviderLambda(conditionProvider, 0);
        registrar.bind(Reflection.a(Condition.class), ComponentKind.PROVIDER, key, provider);
        NotificationServiceProvider serviceProvider = new NotificationServiceProvider();
        Unit noQualifier = Unit.INSTANCE;
        registrar.bind(Reflection.a(AppFeatureHost.class), ComponentKind.SINGLETON, noQualifier,
                serviceProvider);
    }

    /**
     * Nothing is resolved eagerly here, unlike DeferredCommandInjectionModule, which builds its
     * store during resolve.
     */
    @Override
    public final void resolve(ComponentResolver resolver) {
    }
}
