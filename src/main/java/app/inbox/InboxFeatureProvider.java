/*
 * Factory with two arguments, a resolver and a parameter holder, that InboxModule registers for
 * the inbox feature key. Each call returns a fresh InboxFeature and reads neither argument
 * further.
 */
package app.inbox;

import ej.p_2;

import fj.k;
import fj.l_2;

import injection.ParametersHolder;

import resolution.ComponentResolver;

public final class InboxFeatureProvider extends l_2 implements p_2 {
    public InboxFeatureProvider() {
        super(2);
    }

    @Override
    public final Object u(Object o, Object o1) {
        ComponentResolver resolver = (ComponentResolver) o;
        ParametersHolder parameters = (ParametersHolder) o1;
        k.e(resolver, "$this$null");
        k.e(parameters, "it");
        return new InboxFeature();
    }
}
