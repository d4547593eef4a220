/*
 * Provider that returns a new MainActionCardPage on each call and uses nothing from the resolver
 * or the parameters. OnboardingModule binds the shared INSTANCE as the LayoutFactory under
 * MainActionCardPage.KEY.
 */
package onboarding2;

import ej.p_2;
import fj.k;
import fj.l_2;
import injection.ParametersHolder;
import onboarding.mainaction.MainActionCardPage;
import resolution.ComponentResolver;

public final class FeatureFactory extends l_2 implements p_2 {
    public static final FeatureFactory INSTANCE = new FeatureFactory();

    public FeatureFactory() {
        super(2);
    }

    @Override
    public Object u(Object r, Object p) {
        ComponentResolver resolver = (ComponentResolver) r;
        ParametersHolder it = (ParametersHolder) p;
        k.e(resolver, "$this$bindProvider");
        k.e(it, "it");

        return new MainActionCardPage();
    }
}
