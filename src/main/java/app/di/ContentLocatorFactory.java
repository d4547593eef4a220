/*
 * Answers the ContentLocator binding by resolving ContentStore and casting the result. The locator
 * is therefore the same object the ContentStore binding yields, not a separate implementation, and
 * ContentModule registers it as a SINGLETON.
 */
package app.di;

import app.utils.CallResult;

import content.async.ContentLocator;
import content.async.ContentStore;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentLocatorFactory extends Lambda<ContentLocator> implements Function2<ComponentResolver, ParametersHolder, ContentLocator> {
   public static final ContentLocatorFactory INSTANCE = new ContentLocatorFactory();

   public ContentLocatorFactory() {
      super(2);
   }

   @Override
   public final ContentLocator invoke(ComponentResolver $this$bindSingleton, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The locator is served by the content store singleton
      ComponentResolver $this$resolve$iv = $this$bindSingleton;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentStore.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      // The cast requires that whatever ContentStore resolves to, a ConcreteContentRepository from
      // ContentRepositoryFactory, also implements ContentLocator; otherwise this line throws
      // ClassCastException.
      ContentLocator store = (ContentLocator)alloc$iv;
      return store;
   }
}
