/*
 * Registers every onboarding component with a ComponentRegistrar as a PROVIDER whose factory
 * object builds the instance when it is requested: the page action handler, the completion
 * condition, the feature, the main action card page layout, the page builder and the host. Keyed
 * bindings pass a KEY constant, and the others pass o_2.a in that same position. The resolve step
 * does no work, so all wiring happens during register.
 */
package onboarding2;

import binding.ComponentKind;
import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition;
import conditions.Condition;
import onboarding.feature.LayoutFactory;
import onboarding.feature.OnboardingFeature;
import fj.y_2;
import binding.ComponentRegistrar;
import onboarding.mainaction.MainActionCardPage;
import app.di3.ModuleAssembly;
import resolution.ComponentResolver;
import app.onboarding2.OnboardingPageActionHandler;
import app.onboarding2.OnboardingPageBuilder;
import ti.o_2;
import app.utils.LayoutHelpers;

public final class OnboardingModule implements ModuleAssembly {

    /**
     * Left empty: this module resolves nothing when the container is assembled.
     */
    @Override
    public void resolve(ComponentResolver resolver) {

    }

    @Override
    public void register(ComponentRegistrar registrar) {
        // onboarding actions
        registrar.bind(y_2.a(OnboardingPageActionHandler.class), ComponentKind.PROVIDER, o_2.a,
                new PresenterFactory()
        );

        // onboarding page completion
        registrar.bind(y_2.a(Condition.class), ComponentKind.PROVIDER,
                OnboardingPageCompletionCondition.KEY,
                new CompletionConditionFactory()
        );

        // feature
        LayoutHelpers.registerFeature(
                registrar,
                OnboardingFeature.FEATURE_KEY,
                new ResolverProviderFactory()
        );

        // onboarding pages
        registrar.bind(y_2.a(LayoutFactory.class), ComponentKind.PROVIDER,
                MainActionCardPage.KEY,
                FeatureFactory.INSTANCE
        );

        // OnboardingStateFactory looks up OnboardingPageBuilder with o_2.a when it builds the
        // host, so this binding must keep o_2.a for that lookup to match.
        registrar.bind(y_2.a(OnboardingPageBuilder.class), ComponentKind.PROVIDER, o_2.a,
                new SettingsFactory()
        );

        // onboarding context
        registrar.bind(y_2.a(OnboardingHost.class), ComponentKind.PROVIDER, o_2.a,
                OnboardingStateFactory.INSTANCE
        );
    }
}
