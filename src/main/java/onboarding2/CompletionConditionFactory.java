/*
 * Builds an OnboardingPageCompletionCondition for the resolver that calls u, handing it a
 * DependencyProvider for UrlSubstituter tied to that resolver instead of a UrlSubstituter
 * instance. The params argument goes to k.e but is not otherwise used. OnboardingModule binds this
 * factory as a Condition provider under OnboardingPageCompletionCondition.KEY.
 */
package onboarding2;

import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition;
import ej.p_2;
import fj.k;
import fj.l_2;
import fj.y_2;
import injection.ParametersHolder;
import resolution.DependencyProvider;
import resolution.ComponentResolver;
import app.install.UrlSubstituter;
import ti.o_2;

public final class CompletionConditionFactory extends l_2 implements p_2 {
    public CompletionConditionFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object params) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        k.e(resolver, "$this$bindProvider");
        k.e((ParametersHolder) params, "params");
        return new OnboardingPageCompletionCondition(
                new DependencyProvider<UrlSubstituter>(y_2.a(UrlSubstituter.class), resolver, o_2.a)
        );
    }
}
