/*
 * Function1 that builds an OnboardingFeature from a ComponentResolver. The super call names
 * OnboardingFeature's constructor and its signature. ResolverProviderFactory calls the shared
 * INSTANCE.
 */
package onboarding2;

import kotlin.jvm.functions.Function1;
import onboarding.feature.OnboardingFeature;
import fj.i_2;
import fj.k;
import resolution.ComponentResolver;

public final class ResolverFactory extends i_2 implements Function1 {
    public static final ResolverFactory INSTANCE = new ResolverFactory();

    public ResolverFactory() {
        super(1, OnboardingFeature.class, "<init>", "<init>(Lcom/allevan/toolkit/di/resolver/Resolver;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        ComponentResolver resolver = (ComponentResolver) p0;
        k.e(resolver, "p0");

        return new OnboardingFeature(resolver);
    }
}
