/*
 * Builds the ConcreteContentProcessor that ContentModule binds to ContentProcessor. It combines an
 * archive opener, the ContentHistory and the content section of the run configuration. The opener
 * comes from ZipClientProviderFactory, which builds a ConcreteContentArchiveOpener from an
 * Unzipper and a Json instance. The configuration comes from RunConfigurationLoader, which reads
 * and decodes a file whenever it is invoked.
 */
package app.di;

import app.archive.open.ContentArchiveOpener;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;

import content.async.ConcreteContentProcessor;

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

public final class ContentSourceFactory extends Lambda<ConcreteContentProcessor> implements Function2<ComponentResolver, ParametersHolder, ConcreteContentProcessor> {
   public static final ContentSourceFactory INSTANCE = new ContentSourceFactory();

   public ContentSourceFactory() {
      super(2);
   }

   @Override
   public final ConcreteContentProcessor invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentArchiveOpener.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // Resolution order is opener, then history, then configuration; the it holder is only
      // null-checked and never forwarded.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentArchiveOpener archiveOpener = (ContentArchiveOpener)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentHistory.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentHistory contentHistory = (ContentHistory)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      // Only the content field is kept; the rest of the decoded RunConfiguration is not passed to
      // the processor.
      RunConfiguration.Content contents = ((RunConfiguration)alloc$iv).content;
      return new ConcreteContentProcessor(archiveOpener, contentHistory, contents);
   }
}
