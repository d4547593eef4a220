/*
 * Builds the ContentHistoryProvider binding by resolving ContentHistory and wrapping it in a
 * ConcreteContentHistory. ContentModule binds the provider to this factory but does not bind
 * ContentHistory itself. ContentRepositoryFactory is the only factory here that requests the
 * provider.
 */
package app.di;

import app.utils.CallResult;

import com.allevan.core.content.manager.ConcreteContentHistory;

import content.async.ContentHistoryProvider;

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

public final class HistoryFactory extends Lambda<ContentHistoryProvider> implements Function2<ComponentResolver, ParametersHolder, ContentHistoryProvider> {
   public static final HistoryFactory INSTANCE = new HistoryFactory();

   public HistoryFactory() {
      super(2);
   }

   @Override
   public final ContentHistoryProvider invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentHistory.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // Each invocation creates a new wrapper around whatever ContentHistory the resolver returns,
      // requested with an empty ParametersHolder.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentHistory contentHistory = (ContentHistory)alloc$iv;
      return (ContentHistoryProvider)(new ConcreteContentHistory(contentHistory));
   }
}
