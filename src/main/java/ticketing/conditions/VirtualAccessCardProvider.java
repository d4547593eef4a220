/*
 * Builds a VirtualAccessCardCondition for a resolver. It resolves UrlSubstituter with empty
 * parameters and passes it to VirtualAccessCardConditionFactory.INSTANCE, which wraps it in
 * storage.Storage before constructing the condition. The incoming ParametersHolder is only
 * null-checked and has no effect on the result.
 */
package ticketing.conditions;

import app.utils.CallResult;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import fj.k;
import fj.y_2;

import app.install.UrlSubstituter;

import ti.o_2;

import java.util.Arrays;

/**
 * Transform the provider to a two-argument lambda so we can pass it in the component registration.
 */
public final class VirtualAccessCardProvider extends fj.l_2 implements ej.p_2 {
    public VirtualAccessCardProvider() {
        super(2);
        VirtualAccessCardConditionFactory factory = VirtualAccessCardConditionFactory.INSTANCE;
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        k.e(resolver, "$this$null");
        k.e(it, "it");
        VirtualAccessCardConditionFactory factory = VirtualAccessCardConditionFactory.INSTANCE;
        ComponentResolver resolver2 = resolver;
        kotlin.Unit unit = o_2.a;
        Object[] objArr = new Object[0];
        kotlin.reflect.KClass classOf = y_2.a(UrlSubstituter.class);
        // CallResult.unwrap takes the resolved value out of the resolver's result, and the factory
        // then casts it to UrlSubstituter, so a value of another type fails inside invoke.
        return factory.invoke(CallResult.unwrap(
                resolver2.get(classOf, unit, new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))));
    }

}
