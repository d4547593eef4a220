/*
 * Builds the ContentLoaderImpl that ContentModule binds, as a SINGLETON, to ContentLoader. It uses
 * three resolved dependencies: the ContentStore, which comes from ContentRepositoryFactory, the
 * ContentHistory, and the run configuration, which comes from RunConfigurationLoader. Only the
 * content field of that configuration reaches the loader; ContentHistory has no binding in
 * ContentModule.
 */
package app.di;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;

import content.async.ContentStore;

import content.history.ContentHistory;

import content.initial.ContentLoaderImpl;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentLoaderFactory extends Lambda<ContentLoaderImpl> implements Function2<ComponentResolver, ParametersHolder, ContentLoaderImpl> {
   public static final ContentLoaderFactory INSTANCE = new ContentLoaderFactory();

   public ContentLoaderFactory() {
      super(2);
   }

   @Override
   public final ContentLoaderImpl invoke(ComponentResolver $this$bindSingleton, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindSingleton;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentStore.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // Resolution order is store, then history, then configuration; if one step throws, the later
      // ones are not attempted and no loader is built.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentStore store = (ContentStore)alloc$iv;
      $this$resolve$iv = $this$bindSingleton;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentHistory.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentHistory contentHistory = (ContentHistory)alloc$iv;
      $this$resolve$iv = $this$bindSingleton;
      typ$iv = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      RunConfiguration configuration = (RunConfiguration)alloc$iv;
      // The constructor order differs from the resolution order: store first, then content, then
      // history.
      return new ContentLoaderImpl(store, configuration.content, contentHistory);
   }
}
