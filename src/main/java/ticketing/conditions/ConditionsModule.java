/*
 * Registers two Condition providers with the registrar, each under its condition key.
 * CustomAnswerProvider is registered under CustomAnswerCondition.KEY. Under
 * VirtualAccessCardCondition.KEY the registrar gets a VirtualAccessCardBinder that wraps a new
 * VirtualAccessCardProvider. Both entries use the Condition class and ComponentKind.PROVIDER.
 * resolve only null-checks its argument and does nothing else.
 */
package ticketing.conditions;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.pelvalia.conditions.CustomAnswerCondition;
import com.allevan.pelvalia.conditions.VirtualAccessCardCondition;

import app.di3.ModuleAssembly;

import binding.ComponentRegistrar;

import binding.ComponentKind;

import resolution.ComponentResolver;

import conditions.Condition;

import fj.k;
import fj.y_2;

/**
 * Module registering the custom answer and virtual access card [Condition] providers.
 */
public final class ConditionsModule implements ModuleAssembly {
    @Override
    public void register(ComponentRegistrar registrar) {
        k.e(registrar, "registrar");

        // Register the custom answer condition provider
        CustomAnswerCondition.Companion.getClass();
        ConditionInfo.Key key = CustomAnswerCondition.KEY;
        CustomAnswerProvider provider = new CustomAnswerProvider();
        kotlin.reflect.KClass conditionClass = y_2.a(Condition.class);
        ComponentKind kind = ComponentKind.PROVIDER;
        // This entry and the one below share the class and the kind, and they differ only in key
        // and factory.
        registrar.register(conditionClass, kind, key, provider);

        // Register the virtual access card condition provider
        VirtualAccessCardCondition.Companion.getClass();
        ConditionInfo.Key vacKey = VirtualAccessCardCondition.KEY;
        VirtualAccessCardConditionFactory factory = VirtualAccessCardConditionFactory.INSTANCE;
        VirtualAccessCardProvider provider2 = new VirtualAccessCardProvider();
        // The binder forwards each call to provider2 and casts the result to Condition, so this
        // entry yields Condition-typed values.
        VirtualAccessCardBinder binder2 = new VirtualAccessCardBinder(provider2);
        registrar.register(y_2.a(Condition.class), kind, vacKey, binder2);
    }

    @Override
    public void resolve(ComponentResolver componentResolver) {
        k.e(componentResolver, "resolver");
    }
}
