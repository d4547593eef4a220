/*
 * Provider for OnboardingFeature, registered under OnboardingFeature.FEATURE_KEY. It asks the
 * calling resolver for a ComponentResolver bound with o_2.a, unwraps it through
 * CallResult.requireValue and passes that result to ResolverFactory.INSTANCE in place of the
 * caller.
 */
package onboarding2;

import ej.p_2;
import fj.k;
import fj.l_2;
import fj.y_2;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import ti.o_2;
import app.utils.CallResult;

public final class ResolverProviderFactory extends l_2 implements p_2 {
    public ResolverProviderFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object it) {
        k.e((ComponentResolver) receiver, "$this$null");
        k.e((ParametersHolder) it, "it");

        return ResolverFactory.INSTANCE.invoke(CallResult.requireValue(((ComponentResolver) receiver)
                .get(y_2.a(ComponentResolver.class), o_2.a, new ParametersHolder(new Object[0]))));
    }
}
