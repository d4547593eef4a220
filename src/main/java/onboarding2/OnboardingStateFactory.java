/*
 * Builds the object that OnboardingModule binds to OnboardingHost, an ArchiveErrors instance.
 * DialogBuilder, FeatureInitializerProvider, OnboardingPageBuilder and ConditionSetSource are each
 * resolved from the calling resolver with o_2.a and an empty ParametersHolder, then unwrapped
 * through CallResult.requireValue. UrlSubstituter is passed as a DependencyProvider instead, and
 * the OnboardingContext is taken from the caller's parameters.
 */
package onboarding2;

import com.allevan.lorroren.onboarding.OnboardingContext;
import conditions.ConditionSetSource;
import dialogs.DialogBuilder;
import ej.p_2;
import fj.k;
import fj.l_2;
import fj.y_2;
import injection.ParametersHolder;
import navigation.feature.FeatureInitializerProvider;
import resolution.DependencyProvider;
import resolution.ComponentResolver;
import app.onboarding2.OnboardingPageBuilder;
import app.install.UrlSubstituter;
import ti.o_2;
import app.utils.CallResult;

public final class OnboardingStateFactory extends l_2 implements p_2 {
    public static final OnboardingStateFactory INSTANCE = new OnboardingStateFactory();

    public OnboardingStateFactory() {
        super(2);
    }

    @Override
    public Object u(Object r, Object p) {
        ComponentResolver resolver = (ComponentResolver) r;
        // params must carry the OnboardingContext at index 0. An empty holder makes values[0]
        // throw ArrayIndexOutOfBoundsException, and a value of another type makes the cast throw
        // ClassCastException.
        ParametersHolder params = (ParametersHolder) p;
        k.e(resolver, "$this$bindProvider");
        k.e(params, "params");

        return new ArchiveErrors(
                (DialogBuilder) CallResult.requireValue(resolver.get(y_2.a(DialogBuilder.class), o_2.a, new ParametersHolder(new Object[0]))),
                (FeatureInitializerProvider) CallResult.requireValue(resolver.get(y_2.a(FeatureInitializerProvider.class), o_2.a, new ParametersHolder(new Object[0]))),
                (OnboardingPageBuilder) CallResult.requireValue(resolver.get(y_2.a(OnboardingPageBuilder.class), o_2.a, new ParametersHolder(new Object[0]))),
                (ConditionSetSource) CallResult.requireValue(resolver.get(y_2.a(ConditionSetSource.class), o_2.a, new ParametersHolder(new Object[0]))),
                new DependencyProvider<UrlSubstituter>(y_2.a(UrlSubstituter.class), resolver, o_2.a),
                (OnboardingContext) params.values[0]
        );
    }
}
