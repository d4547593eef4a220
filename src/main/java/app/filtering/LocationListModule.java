/*
 * Registers the locations list feature and its view model with the component registrar. register
 * binds the feature key to FeatureBinder, which builds a new LocationListFeature. It also
 * registers ProviderBinder as the provider for LocationListViewModel under the ViewModel type.
 * When the provider runs, it delegates to ViewModelBinder, which resolves the repository,
 * translator, filtering handler and widget registry and passes them to the view model constructor.
 * resolve does nothing beyond its null check.
 */
package app.filtering;

import androidx.lifecycle.ViewModel;

import app.utils.CallResult;
import app.utils.LayoutHelpers;
import app.di3.ModuleAssembly;
import app.maps.MapsRepository2;
import app.localization.Translator;
import app.widgets.WidgetRegistry2;

import binding.ComponentRegistrar;
import injection.ParametersHolder;
import binding.ComponentKind;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.reflect.KClass;

import com.allevan.lorroren.filtering.FilteringHandler;

import java.util.Arrays;

public final class LocationListModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        LocationListFeature.Companion.getClass();
        LayoutHelpers.registerFeature(registrar, LocationListFeature.KEY, FeatureBinder.INSTANCE);
        ProviderBinder provider = new ProviderBinder();
        // The ViewModel class is the binding type and LocationListViewModel.class the concrete
        // key. ProviderBinder builds a new view model each time it is invoked.
        registrar.register(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, LocationListViewModel.class, provider);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }

    /**
     * Holds no state, so the single INSTANCE serves every feature binding.
     */
    public static final class FeatureBinder extends Lambda implements Function2 {
        public static final FeatureBinder INSTANCE = new FeatureBinder();

        public FeatureBinder() {
            super(2);
        }

        @Override
        public final Object invoke(Object component, Object parameters) {
            ComponentResolver resolver = (ComponentResolver) component;
            ParametersHolder params = (ParametersHolder) parameters;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
            Intrinsics.checkNotNullParameter(params, "it");
            // Ignores both the resolver and the parameters, and returns a new feature on every
            // call.
            return new LocationListFeature();
        }
    }

    /**
     * Kept as a singleton so ProviderBinder can call it directly.
     */
    public static final class ViewModelBinder extends Lambda implements Function2 {
        public static final ViewModelBinder INSTANCE = new ViewModelBinder();

        public ViewModelBinder() {
            super(2);
        }

        @Override
        public final Object invoke(Object component, Object parameters) {
            ComponentResolver resolver = (ComponentResolver) component;
            ParametersHolder params = (ParametersHolder) parameters;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindViewModel");
            Intrinsics.checkNotNullParameter(params, "params");
            Object[] noRepositoryParams = new Object[0];
            Unit qualifier = Unit.INSTANCE;
            KClass repositoryClass = Reflection.getOrCreateKotlinClass(app.maps.MapsRepository.class);
            Object[] repositoryParams = Arrays.copyOf(noRepositoryParams, 0);
            // The repository is looked up under MapsRepository's class with empty parameters, then
            // cast to MapsRepository2.
            MapsRepository2 mainRepository = (MapsRepository2) CallResult.unwrap(resolver.getInstance(repositoryClass, qualifier, new ParametersHolder(repositoryParams)));
            Object[] noTranslatorParams = new Object[0];
            KClass translatorClass = Reflection.getOrCreateKotlinClass(Translator.class);
            Object[] translatorParams = Arrays.copyOf(noTranslatorParams, 0);
            Translator resourceProvider = (Translator) CallResult.unwrap(resolver.getInstance(translatorClass, qualifier, new ParametersHolder(translatorParams)));
            Object[] values = params.values;
            // Only the filtering handler receives the caller's parameters, copied into a new array
            // so its holder does not share the caller's array. The other three dependencies get
            // empty parameter sets.
            Object[] handlerValues = Arrays.copyOf(values, values.length);
            KClass handlerClass = Reflection.getOrCreateKotlinClass(FilteringHandler.class);
            Object[] handlerParams = Arrays.copyOf(handlerValues, handlerValues.length);
            FilteringHandler filteringHandler = (FilteringHandler) CallResult.unwrap(resolver.getInstance(handlerClass, qualifier, new ParametersHolder(handlerParams)));
            Object[] noRegistryParams = new Object[0];
            KClass registryClass = Reflection.getOrCreateKotlinClass(WidgetRegistry2.class);
            Object[] registryParams = Arrays.copyOf(noRegistryParams, 0);
            WidgetRegistry2 widgetRegistry = (WidgetRegistry2) CallResult.unwrap(resolver.getInstance(registryClass, qualifier, new ParametersHolder(registryParams)));
            // Argument order must match the view model constructor: repository, translator,
            // filtering handler, widget registry.
            return new LocationListViewModel(mainRepository, resourceProvider, filteringHandler, widgetRegistry);
        }
    }

    public static final class ProviderBinder extends Lambda implements Function2 {
        public ProviderBinder() {
            super(2);
        }

        @Override
        public final Object invoke(Object component, Object parameters) {
            ComponentResolver resolver = (ComponentResolver) component;
            ParametersHolder params = (ParametersHolder) parameters;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
            Intrinsics.checkNotNullParameter(params, "params");
            // Passes the same resolver and parameters to the shared ViewModelBinder instance and
            // casts its result to ViewModel.
            return (ViewModel) ViewModelBinder.INSTANCE.invoke(resolver, params);
        }
    }
}
