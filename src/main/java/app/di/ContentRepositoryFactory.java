/*
 * Builds the ConcreteContentRepository that ContentModule binds, as a SINGLETON, to ContentStore;
 * ContentLocator, AsyncContentManager, NamespaceProvider and ProjectTagProvider resolve to the
 * same object. It resolves five collaborators in a fixed order: processor, version provider,
 * history provider, core config holder and storage. It passes them to the constructor in that same
 * order.
 */
package app.di;

import app.core.CoreConfigHolder;

import app.utils.CallResult;

import content.async.ConcreteContentRepository;
import content.async.ContentHistoryProvider;
import content.async.ContentProcessor;
import content.async.ContentStorage;
import content.async.ContentVersionProvider;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentRepositoryFactory extends Lambda<ConcreteContentRepository> implements Function2<ComponentResolver, ParametersHolder, ConcreteContentRepository> {
   public static final ContentRepositoryFactory INSTANCE = new ContentRepositoryFactory();

   public ContentRepositoryFactory() {
      super(2);
   }

   @Override
   public final ConcreteContentRepository invoke(ComponentResolver $this$bindSingleton, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindSingleton;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentProcessor.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // ContentProcessor comes from ContentSourceFactory, which resolves RunConfiguration, and
      // ContentVersionProvider below comes from ContentVersionFactory, which resolves it again.
      // Building this repository therefore requests the run configuration twice.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentProcessor processor = (ContentProcessor)alloc$iv;
      $this$resolve$iv = $this$bindSingleton;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentVersionProvider.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentVersionProvider contentVersionProvider = (ContentVersionProvider)alloc$iv;
      $this$resolve$iv = $this$bindSingleton;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentHistoryProvider.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      // The processor, this history provider (HistoryFactory) and the storage
      // (ContentStorageFactory) all resolve ContentHistory, so three of the five collaborators
      // depend on that one binding.
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentHistoryProvider historyProvider = (ContentHistoryProvider)alloc$iv;
      $this$resolve$iv = $this$bindSingleton;
      typ$iv = Reflection.getOrCreateKotlinClass(CoreConfigHolder.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      // ContentModule does not bind CoreConfigHolder; OtaManagerFactory reads the same type's
      // store to find the OTA url.
      CoreConfigHolder configHolder = (CoreConfigHolder)alloc$iv;
      $this$resolve$iv = $this$bindSingleton;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentStorage.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentStorage storage = (ContentStorage)alloc$iv;
      // If any of the five resolutions throws, the constructor is never reached, so no partly
      // built repository is returned.
      return new ConcreteContentRepository(processor, contentVersionProvider, historyProvider, configHolder, storage);
   }
}
