package ticketing.conditions;

import com.allevan.pelvalia.conditions.CustomAnswerCondition;

import injection.ParametersHolder;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

import fj.k;
import fj.y_2;

import app.install.UrlSubstituter;

import ti.o_2;

/**
 * Transform a non-capturing lambda into a two-argument lambda so we can pass it to `bindProvider` in the component
 * registration.
 */
public final class CustomAnswerProvider extends fj.l_2 implements ej.p_2 {

    public CustomAnswerProvider() {
        // Arity 2 matches the (resolver, parameters) shape passed to the registrar.
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        ComponentResolver $this$bindProvider = (ComponentResolver) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        k.e($this$bindProvider, "$this$bindProvider");
        k.e(params, "params");
        // LocalStorage is not resolved here. The condition receives a DependencyProvider that
        // holds the resolver and the LocalStorage class instead.
        return new CustomAnswerCondition(new DependencyProvider<UrlSubstituter>(y_2.a(UrlSubstituter.class),
                $this$bindProvider, o_2.a));
    }
}
