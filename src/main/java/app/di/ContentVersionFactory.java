/*
 * Produces the ContentVersionProvider binding by resolving RunConfiguration and wrapping its
 * content.version integer in a ContentVersion.
 */
package app.di;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;

import content.async.ContentVersion;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentVersionFactory extends Lambda<ContentVersion> implements Function2<ComponentResolver, ParametersHolder, ContentVersion> {
   public static final ContentVersionFactory INSTANCE = new ContentVersionFactory();

   public ContentVersionFactory() {
      super(2);
   }

   @Override
   public final ContentVersion invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      // The version is copied as a plain int when the provider is built. A run configuration whose
      // content.version is 7 yields new ContentVersion(7), and a later change to the configuration
      // file does not alter an object already built.
      int version = ((RunConfiguration)alloc$iv).content.version;
      return new ContentVersion(version);
   }
}
