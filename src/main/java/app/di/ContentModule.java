/*
 * Registers the content and OTA components with the registrar. Each bind pairs a Kotlin class key,
 * a ComponentKind and a factory that builds the instance from a ComponentResolver. The factories
 * in this package resolve their own dependencies, so the bindings form a graph. ContentStore is
 * built from ContentProcessor, ContentVersionProvider, ContentHistoryProvider, ContentStorage and
 * CoreConfigHolder, and several bindings read the RunConfiguration that RunConfigurationLoader
 * decodes from a file. ContentStore, ContentLocator, the three lambda bindings and ContentLoader
 * are SINGLETON bindings; all the others are PROVIDER bindings.
 */
package app.di;

import app.archive.open.ContentArchiveOpener;

import app.content.ota.OtaContentService;

import app.di3.ModuleAssembly;

import app.ota.repository.OTARepository;

import app.norritia.NorriTia;

import com.allevan.core.content.initialcontent.RunConfiguration;

import content.async.ContentLocator;
import content.async.ContentProcessor;
import content.async.ContentHistoryProvider;
import content.async.ContentStorage;
import content.async.ContentStore;
import content.async.ContentVersionProvider;

import content.initial.ContentLoader;

import binding.ComponentKind;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.utils.CallResult;
import injection.ParametersHolder;

public final class ContentModule implements ModuleAssembly {
   /**
    * resolve only null-checks its argument; this module does all its work in register.
    */
   @Override
   public void resolve(ComponentResolver resolver) {
      Intrinsics.checkNotNullParameter(resolver, "resolver");
   }

   @Override
   public void register(ComponentRegistrar registrar) {
      Intrinsics.checkNotNullParameter(registrar, "registrar");
      // ZipClientProviderFactory has no shared INSTANCE, so each register call creates a fresh
      // factory object for this binding.
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentArchiveOpener.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)(new ZipClientProviderFactory()));
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentStore.class), ComponentKind.SINGLETON, Unit.INSTANCE, (Function2)ContentRepositoryFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentLocator.class), ComponentKind.SINGLETON, Unit.INSTANCE, (Function2)ContentLocatorFactory.INSTANCE);
      // The root layout, local storage and request signing read the same store's project tags and namespace.
      registrar.bind(Reflection.getOrCreateKotlinClass(content.async.AsyncContentManager.class), ComponentKind.SINGLETON, Unit.INSTANCE, (resolver, params) -> CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(ContentStore.class), Unit.INSTANCE, new ParametersHolder())));
      // Like its neighbours, this lambda ignores params and fetches ContentStore through
      // resolver.get and CallResult.unwrap with an empty ParametersHolder. AsyncContentManager,
      // NamespaceProvider and ProjectTagProvider are thus all answered by the ContentStore
      // binding, as ContentLocator is through ContentLocatorFactory.
      registrar.bind(Reflection.getOrCreateKotlinClass(content.async.NamespaceProvider.class), ComponentKind.SINGLETON, Unit.INSTANCE, (resolver, params) -> CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(ContentStore.class), Unit.INSTANCE, new ParametersHolder())));
      registrar.bind(Reflection.getOrCreateKotlinClass(content.async.ProjectTagProvider.class), ComponentKind.SINGLETON, Unit.INSTANCE, (resolver, params) -> CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(ContentStore.class), Unit.INSTANCE, new ParametersHolder())));
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentLoader.class), ComponentKind.SINGLETON, Unit.INSTANCE, (Function2)ContentLoaderFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentProcessor.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)ContentSourceFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(RunConfiguration.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)RunConfigurationLoader.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(RunConfiguration.Content.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)ContentFactory.INSTANCE);
      // OtaManagerFactory throws IllegalStateException when no core configuration with an OTA url
      // is stored. That also makes resolving NorriTia fail, because ContentSyncFactory needs
      // OtaContentService.
      registrar.bind(Reflection.getOrCreateKotlinClass(OTARepository.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)ContentManagerFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(OtaContentService.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)OtaManagerFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentVersionProvider.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)ContentVersionFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(NorriTia.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)ContentSyncFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentHistoryProvider.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)HistoryFactory.INSTANCE);
      registrar.bind(Reflection.getOrCreateKotlinClass(ContentStorage.class), ComponentKind.PROVIDER, Unit.INSTANCE, (Function2)ContentStorageFactory.INSTANCE);
   }
}
