/*
 * Provider that returns a new OnboardingPageBuilder on each call and uses nothing from its
 * arguments. OnboardingStateFactory gets its builder through this binding.
 */
package onboarding2;

import ej.p_2;
import fj.k;
import fj.l_2;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.onboarding2.OnboardingPageBuilder;

public final class SettingsFactory extends l_2 implements p_2 {
    public SettingsFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object it) {
        k.e((ComponentResolver) receiver, "$this$null");
        k.e((ParametersHolder) it, "it");

        return new OnboardingPageBuilder();
    }
}
