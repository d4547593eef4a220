/*
 * Supplies RunConfiguration.Content by resolving the whole RunConfiguration from the resolver it
 * is given and returning only its content field. ContentModule binds it to
 * RunConfiguration.Content, so a consumer that needs only the content section gets it without
 * holding the rest of the configuration.
 */
package app.di;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentFactory extends Lambda<RunConfiguration.Content> implements Function2<ComponentResolver, ParametersHolder, RunConfiguration.Content> {
   /**
    * Shared stateless instance; ContentModule registers this object rather than creating a new
    * factory.
    */
   public static final ContentFactory INSTANCE = new ContentFactory();

   public ContentFactory() {
      super(2);
   }

   @Override
   public final RunConfiguration.Content invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // The request carries Unit.INSTANCE and an empty ParametersHolder, and the result passes
      // through CallResult.getOrThrow before the cast. The caller's it holder is only null-checked
      // and is never forwarded.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      RunConfiguration configuration = (RunConfiguration)alloc$iv;
      return configuration.content;
   }
}
