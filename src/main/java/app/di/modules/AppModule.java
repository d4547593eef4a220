/*
 * Declares the app's top-level injection wiring. register binds a CoreConfigHolder singleton and a
 * singleton CoroutineScope named singleThreadScope, includes thirteen feature modules, and binds
 * five providers. Each provider's factory is one of the Binding classes in this package. Those
 * classes resolve their constructor arguments from the resolver, several of them the
 * CoreConfigHolder bound first, and pass them to a matching Factory object. resolve then reads the
 * installation id through the resolved UrlSubstituter.
 */
package app.di.modules;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import app.bluetooth.BluetoothModule;

import app.conditions.wiring.ConditionsModule;

import app.contentversion.ContentVersion;

import app.core.CoreConfigHolder;

import app.core.CoreConfigLocalRecipe;

import app.core.CoreRecipe;

import app.deferredcommand.DeferredCommandInjectionModule;

import app.di.ContentModule;

import app.di2.DependencyModule;

import app.di3.ModuleAssembly;

import app.install.InstallationIdentity;

import app.install.LocalStorageModule;

import app.install.UrlSubstituter;

import app.location.LocationModule;

import app.modules.ServiceModule;

import app.network.NetworkModule;

import app.remotestate.RemoteStateModule;

import app.services.ServicesModule;

import app.settings.SettingsModule;

import app.signing.RequestSigner;

import app.timezone.TimeZoneProvider;

import app.utils.CallResult;

import binding.ComponentKind;

import resolution.ComponentResolver;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import notificationpermission.NotificationPermissionModule;

/**
 * Dependency injection module that registers the core app components.
 */
public final class AppModule implements ModuleAssembly {
    public static final Companion Companion = new Companion();

    /**
     * Each bind passes the type as a Kotlin class, a ComponentKind, a qualifier and a factory; the
     * qualifier is Unit.INSTANCE except for the three bindings named by a string.
     */
    @Override
    public void register(ComponentRegistrar registrar) {
        // RecipeLoaderBinding, RecipeManagerBinding and RecipeOverrideBinding each resolve this
        // holder by type with the Unit qualifier.
        registrar.bind(Reflection.getOrCreateKotlinClass(CoreConfigHolder.class), ComponentKind.SINGLETON, Unit.INSTANCE, ConfigHolderFactory.INSTANCE);

        registrar.include(new LocalStorageModule());
        registrar.include(new ConditionsModule());
        registrar.include(new ContentModule());
        registrar.include(new ServiceModule());
        registrar.include(new LocationModule());
        registrar.include(new NetworkModule());
        registrar.include(new BluetoothModule());
        registrar.include(new SettingsModule());
        registrar.include(new DependencyModule());
        registrar.include(new RemoteStateModule());
        registrar.include(new NotificationPermissionModule());
        registrar.include(new ServicesModule());
        registrar.include(new DeferredCommandInjectionModule());

        // Each PROVIDER binding gets a new Binding object, while the two SINGLETON bindings reuse
        // a static INSTANCE factory.
        registrar.bind(Reflection.getOrCreateKotlinClass(RequestSigner.class), ComponentKind.PROVIDER, Unit.INSTANCE, new ProjectTagProviderBinding());

        registrar.bind(Reflection.getOrCreateKotlinClass(TimeZoneProvider.class), ComponentKind.PROVIDER, Unit.INSTANCE, new RecipeManagerBinding());
        registrar.bind(Reflection.getOrCreateKotlinClass(CoreRecipe.class), ComponentKind.PROVIDER, "recipe", new RecipeLoaderBinding());
        registrar.bind(Reflection.getOrCreateKotlinClass(CoreConfigLocalRecipe.class), ComponentKind.PROVIDER, "recipeOverride", new RecipeOverrideBinding());

        // The singleThreadScope name separates this scope from any other CoroutineScope binding.
        registrar.bind(Reflection.getOrCreateKotlinClass(CoroutineScope.class), ComponentKind.SINGLETON, "singleThreadScope", SingleThreadScopeFactory.INSTANCE);

        registrar.bind(Reflection.getOrCreateKotlinClass(ContentVersion.class), ComponentKind.PROVIDER, Unit.INSTANCE, new ContentVersionBinding());
    }

    @Override
    public void resolve(ComponentResolver resolver) {
        // If CallResult.getOrNull yields null, reading storageReader throws NullPointerException
        // before getInstallationId runs.
        final InstallationIdentity installationIdentity = ((UrlSubstituter) CallResult.getOrNull(resolver.get(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(new Object[0])))).storageReader;
        // The property is read for its side effect; the value is not used.
        installationIdentity.getInstallationId();
    }

    public static final class Companion {}
}
