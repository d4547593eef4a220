/*
 * Builds the ContentStorage binding by resolving ContentHistory and wrapping it in a new
 * ConcreteContentStorage. ContentRepositoryFactory is the only factory in this package that
 * requests ContentStorage.
 */
package app.di;

import app.utils.CallResult;

import content.async.ConcreteContentStorage;
import content.async.ContentStorage;

import content.history.ContentHistory;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentStorageFactory extends Lambda<ContentStorage> implements Function2<ComponentResolver, ParametersHolder, ContentStorage> {
   public static final ContentStorageFactory INSTANCE = new ContentStorageFactory();

   public ContentStorageFactory() {
      super(2);
   }

   @Override
   public final ContentStorage invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentHistory.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // The history is requested with Unit.INSTANCE and an empty ParametersHolder; the caller's it
      // holder is only null-checked.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentHistory contentHistory = (ContentHistory)alloc$iv;
      // Each invocation creates a new wrapper, typed as the interface this binding is registered
      // under.
      return (ContentStorage)(new ConcreteContentStorage(contentHistory));
   }
}
