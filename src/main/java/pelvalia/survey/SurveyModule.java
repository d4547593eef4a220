/*
 * Registers the survey feature and its view model with the dependency container. The feature
 * factory resolves the initializer provider, the registration condition, the Translator and the
 * UrlSubstituter, then builds a SurveyFeature. The view model binding is keyed by
 * SurveyViewModel.class. Its factory resolves a UrlSubstituter and an AttendeeService and passes
 * them in that order to a constructor-reference object. Neither type is bound in this module, so
 * the container has to supply them from other registrations. resolve adds no further setup.
 */
package pelvalia.survey;

import androidx.lifecycle.ViewModel;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import app.di3.ModuleAssembly;
import app.install.UrlSubstituter;
import app.localization.Translator;
import app.pelvalia.AttendeeService;
import app.utils.CallResult;
import app.utils.LayoutHelpers;

import binding.ComponentKind;

import resolution.ComponentResolver;

import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import conditions.Condition;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import navigation.feature.FeatureInitializerProvider;

import kotlin.Unit;

public final class SurveyModule implements ModuleAssembly {

    /**
     * A function-reference object with arity two whose invoke calls the SurveyViewModel
     * constructor. The owner class and signature passed to super describe the referenced
     * constructor to Kotlin reflection.
     */
    public static final class SurveyViewModelConstructor extends FunctionReferenceImpl implements Function2 {
        public static final SurveyViewModelConstructor instance = new SurveyViewModelConstructor();

        public SurveyViewModelConstructor() {
            super(2, SurveyViewModel.class, "<init>", "<init>(Lcom/allevan/core/localstorage/LocalStorage;Lcom/allevan/pelvalia/services/attendee/AttendeeService;)V", 0);
        }

        @Override
        public final Object invoke(Object o, Object o1) {
            // The arguments arrive untyped and in constructor order: p0 is the UrlSubstituter and
            // p1 the AttendeeService. Swapping them fails the casts.
            UrlSubstituter localStorage = (UrlSubstituter) o;
            AttendeeService attendeeService = (AttendeeService) o1;
            Intrinsics.checkNotNullParameter(localStorage, "p0");
            Intrinsics.checkNotNullParameter(attendeeService, "p1");
            return new SurveyViewModel(localStorage, attendeeService);
        }
    }

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // Reading the static Companion field forces SurveyFeature to initialise before
        // surveyFeatureKey is passed on.
        SurveyFeature.Companion.getClass();
        // The factory runs only when the feature is resolved, so its four lookups happen lazily
        // and in the order written.
        LayoutHelpers.registerFeature(registrar, SurveyFeature.surveyFeatureKey,
                (o1, o2) -> {
                    ComponentResolver resolver = (ComponentResolver) o1;
                    ParametersHolder params = (ParametersHolder) o2;
                    Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
                    Intrinsics.checkNotNullParameter(params, "it");
                    FeatureInitializerProvider featureInitializerProvider = (FeatureInitializerProvider) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
                    PelvaliaRegisteredCondition.Companion.getClass();
                    // The lookup is made under Condition with PelvaliaRegisteredCondition.KEY, then
                    // cast down. It is the same key AccountDeletionModule uses.
                    PelvaliaRegisteredCondition condition = (PelvaliaRegisteredCondition) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Condition.class), PelvaliaRegisteredCondition.KEY, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
                    // Settings come from the Translator binding. SurveyFeature later uses them to
                    // localise the survey URL.
                    Translator settings = (Translator) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
                    UrlSubstituter localStorage = (UrlSubstituter) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
                    return new SurveyFeature(featureInitializerProvider, condition, settings, localStorage);
                }
        );
        // The qualifier SurveyViewModel.class keeps this factory apart from other ViewModel
        // bindings that share the type.
        registrar.bind(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER,
                SurveyViewModel.class, (o1, o2) -> {
                    ComponentResolver resolver = (ComponentResolver) o1;
                    ParametersHolder params = (ParametersHolder) o2;
                    Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // A new anonymous function is created on every resolution and invoked at once
                    // with the same resolver and params. It adds only a null check before reaching
                    // the constructor reference.
                    return (ViewModel) new Function2() {
                        @Override
                        public final Object invoke(Object o1, Object o2) {
                            ComponentResolver resolver = (ComponentResolver) o1;
                            ParametersHolder params = (ParametersHolder) o2;
                            Intrinsics.checkNotNullParameter(resolver, "$this$null");
                            Intrinsics.checkNotNullParameter(params, "it");
                            // Dependencies are resolved left to right, UrlSubstituter then
                            // AttendeeService. If either binding is absent, the failure comes
                            // before any view model is built.
                            return SurveyViewModelConstructor.instance.invoke((UrlSubstituter) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))), (AttendeeService) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(AttendeeService.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
                        }
                    }.invoke(resolver, params);
                });
    }

    /**
     * Nothing is resolved eagerly here. The body only null-checks the resolver.
     */
    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
