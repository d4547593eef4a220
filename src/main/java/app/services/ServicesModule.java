/*
 * Registers the services components with the container and then resolves the service manager at
 * once. `register` adds three bindings: `ServiceManager` as a singleton built by
 * `ServicesSingletonFactory`, `ServicesConfigurationHolder` as a singleton, and
 * `ServicesConfigurationRecipe` as a provider under the qualifier "recipe". `resolve` requests
 * `ServiceManager` once, which runs the factory. The factory gathers every component whose key
 * matches `ServiceEntry`, plus the holder, and builds a `ConcreteServiceManager`. Because of this,
 * `register` has to run before `resolve`, or the lookup finds no binding.
 */
package app.services;

import app.di3.ModuleAssembly;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import app.utils.CallResult;

import app.components.ComponentKey;
import binding.ComponentKind;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

public final class ServicesModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        final class ServicesConfigurationHolderConstructor extends FunctionReferenceImpl implements Function0 {

            public static final int marker;

            static {
                marker = 0;
            }

            public ServicesConfigurationHolderConstructor() {
                super(0, ServicesConfigurationHolder.class, "<init>", "<init>()V", 0);
            }

            @Override
            public final Object invoke() {
                return new ServicesConfigurationHolder();
            }
        }
        ServicesSingletonFactory servicesSingletonFactory = ServicesSingletonFactory.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // The manager is bound under the `Unit` qualifier, which is the qualifier `resolve` below
        // uses to look it up.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(ServiceManager.class), ComponentKind.SINGLETON, unit, servicesSingletonFactory);
        int marker = ServicesConfigurationHolderConstructor.marker;
        ConfigurationHolderFactory configurationHolderFactory = new ConfigurationHolderFactory();
        // The holder is bound under `Unit`; both `ServicesSingletonFactory` and `RecipeProvider`
        // request it with that same qualifier.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(ServicesConfigurationHolder.class), ComponentKind.SINGLETON, unit, configurationHolderFactory);
        RecipeConstructor recipeConstructor = RecipeConstructor.INSTANCE;
        RecipeProvider recipeProvider = new RecipeProvider();
        // Bound under the qualifier "recipe", so lookups of the recipe must pass that string, not
        // `Unit`.
        componentRegistrar.bind(Reflection.getOrCreateKotlinClass(ServicesConfigurationRecipe.class), ComponentKind.PROVIDER, "recipe", recipeProvider);
    }

    @Override
    public final void resolve(ComponentResolver componentResolver) {
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
        Object[] os = new Object[0];
        KClass aClass = Reflection.getOrCreateKotlinClass(ServiceManager.class);
        Unit unit = Unit.INSTANCE;
        // The returned manager is discarded; the call is made only so that the singleton factory
        // runs now.
        CallResult.unwrap(componentResolver.get(aClass, unit, new ParametersHolder(Arrays.copyOf(os, 0))));
    }

    public static final class ServicesSingletonFactory extends Lambda implements Function2 {

        public static final ServicesSingletonFactory INSTANCE = new ServicesSingletonFactory();

        public ServicesSingletonFactory() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComponentResolver componentResolver = (ComponentResolver) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$bindSingleton");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            Object[] os = new Object[0];
            // This yields the keys of all components that `AspectKeyFilter` accepts for the
            // `ServiceEntry` class; entries must be registered before this factory first runs to
            // be included.
            Iterable<ComponentKey> components = componentResolver.findAll(new AspectKeyFilter(Reflection.getOrCreateKotlinClass(ServiceEntry.class)));
            ArrayList arrayList = new ArrayList<Object>();
            for (final ComponentKey componentKey : components) {
                // Each key is resolved with its own type and qualifier, so several entries of one
                // type with different qualifiers are each added. A matched component that is not a
                // `ServiceEntry` fails this cast with `ClassCastException`.
                arrayList.add((ServiceEntry) CallResult.unwrap(componentResolver.get(componentKey.type, componentKey.qualifier, new ParametersHolder(Arrays.copyOf(os, 0)))));
            }
            Object[] os1 = new Object[0];
            // The holder is resolved after all entries, by type and the `Unit` qualifier, the same
            // key it is bound under in `register`.
            final ServicesConfigurationHolder configHolder = (ServicesConfigurationHolder) CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(ServicesConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(os1, 0))));
            // If no component matched, the manager receives an empty list.
            return new ConcreteServiceManager(arrayList, configHolder);
        }
    }

    public static final class RecipeConstructor extends FunctionReferenceImpl implements Function1 {

        public static final RecipeConstructor INSTANCE = new RecipeConstructor();

        public RecipeConstructor() {
            super(1, ServicesConfigurationRecipe.class, "<init>", "<init>(Lcom/allevan/core/services/manager/ServicesConfigurationHolder;)V", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            ServicesConfigurationHolder servicesConfigurationHolder = (ServicesConfigurationHolder) obj;
            Intrinsics.checkNotNullParameter(servicesConfigurationHolder, "p0");
            return new ServicesConfigurationRecipe(servicesConfigurationHolder);
        }
    }

    public static final class ConfigurationHolderFactory extends Lambda implements Function2 {

        public ConfigurationHolderFactory() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // The resolver and parameters are only null-checked; the holder is built without them.
            Intrinsics.checkNotNullParameter((ComponentResolver)obj, "$this$null");
            Intrinsics.checkNotNullParameter((ParametersHolder)obj2, "it");
            return new ServicesConfigurationHolder();
        }
    }

    public static final class RecipeProvider extends Lambda implements Function2 {

        public RecipeProvider() {
            super(2);
            RecipeConstructor recipeConstructor = RecipeConstructor.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComponentResolver componentResolver = (ComponentResolver) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            RecipeConstructor recipeConstructor = RecipeConstructor.INSTANCE;
            Object[] os = new Object[0];
            // The holder is looked up by type with the `Unit` qualifier, the same key the
            // manager's factory uses.
            Object configHolder = CallResult.unwrap(componentResolver.get(Reflection.getOrCreateKotlinClass(ServicesConfigurationHolder.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(os, 0))));
            // `RecipeConstructor` builds a new recipe on every call, so each resolution of this
            // provider yields a fresh recipe around the resolved holder.
            return recipeConstructor.invoke(configHolder);
        }
    }
}
