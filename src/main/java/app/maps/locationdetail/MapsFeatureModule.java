/*
 * Wires the location detail feature into the dependency container. register binds the feature key
 * to a factory that returns a new LocationDetailFeature. It also registers ViewModel as a provider
 * for LocationDetailViewModel. Building a view model runs ProviderLambda, then DependencyResolver,
 * then LocationDetailComponentFactory: the resolver looks up the three dependencies and the
 * factory passes them to the constructor. resolve only checks its argument for null.
 */
package app.maps.locationdetail;

import androidx.lifecycle.ViewModel;

import app.utils.CallResult;

import app.utils.LayoutHelpers;

import app.localization.Translator;

import app.widgets.WidgetRegistry2;

import app.maps.MapsRepository;

import binding.ComponentRegistrar;

import injection.ParametersHolder;

import binding.ComponentKind;

import app.di3.ModuleAssembly;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

public final class MapsFeatureModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        LocationDetailFeature.Companion.getClass();
        // Links the feature key to the factory so navigation can create the feature from a
        // resolver and parameters.
        LayoutHelpers.registerFeature(registrar, LocationDetailFeature.FEATURE_KEY, LocationDetailFeatureFactory.INSTANCE);
        LocationDetailComponentFactory factory = LocationDetailComponentFactory.INSTANCE;
        DependencyResolver dependencyResolver = new DependencyResolver();
        // The view model binding uses ComponentKind.PROVIDER with LocationDetailViewModel as the
        // concrete class; ProviderLambda supplies the instance.
        registrar.register(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, LocationDetailViewModel.class, new ProviderLambda(dependencyResolver));
    }

    @Override
    public final void resolve(ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
    }

    /**
     * Ignores both the resolver and the parameters and returns a fresh feature on each invoke.
     */
    public static final class LocationDetailFeatureFactory extends Lambda implements Function2 {
        public static final LocationDetailFeatureFactory INSTANCE = new LocationDetailFeatureFactory();

        public LocationDetailFeatureFactory() {
            // Lambda arity 2, matching the receiver and parameters passed to invoke.
            super(2);
        }

        @Override
        public final Object invoke(Object receiver, Object args) {
            ComponentResolver componentResolver = (ComponentResolver) receiver;
            ParametersHolder parametersHolder = (ParametersHolder) args;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$bindFeature");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            return new LocationDetailFeature();
        }
    }

    /**
     * Function reference of arity 3 to the LocationDetailViewModel constructor; invoke forwards
     * its three arguments in order.
     */
    public static final class LocationDetailComponentFactory extends FunctionReferenceImpl implements Function3 {
        public static final LocationDetailComponentFactory INSTANCE = new LocationDetailComponentFactory();

        public LocationDetailComponentFactory() {
            super(3, LocationDetailViewModel.class, "<init>", "<init>(Lcom/allevan/core/localization/service/LocalizationService;Lcom/allevan/maps/recipe/MapsRepository;Lcom/allevan/lorroren/widgets/resolver/WidgetResolver;)V", 0);
        }

        @Override
        public final Object invoke(Object first, Object second, Object third) {
            // The casts fix the argument order as Translator, MapsRepository, WidgetRegistry2; a
            // value of another type in any position fails here with a ClassCastException.
            Translator localizationService = (Translator) first;
            MapsRepository mapsRepository = (MapsRepository) second;
            WidgetRegistry2 widgetResolver = (WidgetRegistry2) third;
            Intrinsics.checkNotNullParameter(localizationService, "p0");
            Intrinsics.checkNotNullParameter(mapsRepository, "p1");
            Intrinsics.checkNotNullParameter(widgetResolver, "p2");
            return new LocationDetailViewModel(localizationService, mapsRepository, widgetResolver);
        }
    }

    /**
     * Resolves the view model's three dependencies from the receiver resolver and passes them to
     * the constructor reference; the parameters argument is checked but not used.
     */
    public static final class DependencyResolver extends Lambda implements Function2 {
        public DependencyResolver() {
            super(2);
            LocationDetailComponentFactory factory = LocationDetailComponentFactory.INSTANCE;
        }

        @Override
        public final Object invoke(Object receiver, Object args) {
            ComponentResolver componentResolver = (ComponentResolver) receiver;
            ParametersHolder parametersHolder = (ParametersHolder) args;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            LocationDetailComponentFactory factory = LocationDetailComponentFactory.INSTANCE;
            // Each lookup uses an empty ParametersHolder, and getOrThrow throws if a dependency is
            // missing, so no view model is built unless all three resolve.
            Object localizationService = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            Object mapsRepository = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(MapsRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            // The third dependency is resolved inline; the order of the three arguments matches
            // the factory's positions.
            return factory.invoke(localizationService, mapsRepository, CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(WidgetRegistry2.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
        }
    }

    /**
     * Adapter used by the provider binding; it forwards the resolver and parameters to the wrapped
     * function and casts the result to ViewModel.
     */
    public static final class ProviderLambda extends Lambda implements Function2 {
        /**
         * Holds the DependencyResolver given at construction, typed as a plain two-argument
         * function.
         */
        public final /* synthetic */ Function2 provider;

        public ProviderLambda(DependencyResolver dependencyResolver) {
            super(2);
            this.provider = dependencyResolver;
        }

        @Override
        public final Object invoke(Object receiver, Object args) {
            ComponentResolver componentResolver = (ComponentResolver) receiver;
            ParametersHolder parametersHolder = (ParametersHolder) args;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
            Intrinsics.checkNotNullParameter(parametersHolder, "params");
            // The cast throws if the wrapped function returns something that is not a ViewModel.
            return (ViewModel) this.provider.invoke(componentResolver, parametersHolder);
        }
    }
}
