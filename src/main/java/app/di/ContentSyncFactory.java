/*
 * Builds the object ContentModule binds to NorriTia by resolving the ContentStore and the
 * OtaContentService and passing both to ConcreteNorriTia. OtaContentService comes from
 * OtaManagerFactory, which resolves ContentStore again, so the store is requested both here and
 * while the OTA service is built.
 */
package app.di;

import app.content.ota.OtaContentService;

import app.norritia.ConcreteNorriTia;
import app.norritia.NorriTia;

import app.utils.CallResult;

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

/**
 * Builds the ConcreteNorriTia from the content store and the OTA content service.
 */
public final class ContentSyncFactory extends Lambda<NorriTia> implements Function2<ComponentResolver, ParametersHolder, NorriTia> {
   public static final ContentSyncFactory INSTANCE = new ContentSyncFactory();

   public ContentSyncFactory() {
      super(2);
   }

   @Override
   public final NorriTia invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(ContentStore.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentStore currentContent = (ContentStore)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(OtaContentService.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      // Through OtaManagerFactory, this resolution throws IllegalStateException when no core
      // configuration with an OTA url is stored, so no NorriTia can be built before a content is
      // applied. By that point the store has already been resolved.
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      OtaContentService ota = (OtaContentService)alloc$iv;
      return new ConcreteNorriTia(currentContent, ota);
   }
}
