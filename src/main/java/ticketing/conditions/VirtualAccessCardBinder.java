/*
 * Two-argument function that null-checks the resolver and parameters, then forwards both to the
 * wrapped provider.
 */
package ticketing.conditions;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import conditions.Condition;

import fj.k;

public final class VirtualAccessCardBinder extends fj.l_2 implements ej.p_2 {
    public final ej.p_2 provider;

    public VirtualAccessCardBinder(VirtualAccessCardProvider provider) {
        super(2);
        this.provider = provider;
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        ComponentResolver $this$bindProvider = (ComponentResolver) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        k.e($this$bindProvider, "$this$bindProvider");
        k.e(params, "params");
        // The cast raises ClassCastException if the wrapped provider returns anything other than a
        // Condition.
        return (Condition) provider.u($this$bindProvider, params);
    }
}
