/*
 * Builds the RemoteOTARepository that ContentModule binds to OTARepository. It resolves an
 * HttpClient, the ContentHistory and a Json instance from the resolver it is given. It then takes
 * a logger from the global resolver returned by CoroutineUtils.get_resolver() and passes all four
 * to the repository constructor. ContentModule binds none of HttpClient, ContentHistory or Json.
 */
package app.di;

import app.jalveria.HttpClient;

import logging.Logger2;

import app.ota.repository.RemoteOTARepository;

import app.utils.CallResult;

import content.history.ContentHistory;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.json.Json;

public final class ContentManagerFactory extends Lambda<RemoteOTARepository> implements Function2<ComponentResolver, ParametersHolder, RemoteOTARepository> {
   public static final ContentManagerFactory INSTANCE = new ContentManagerFactory();

   public ContentManagerFactory() {
      super(2);
   }

   @Override
   public final RemoteOTARepository invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(HttpClient.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // Each dependency is requested with Unit.INSTANCE and an empty ParametersHolder; the
      // caller's it holder is not forwarded.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      HttpClient httpClient = (HttpClient)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentHistory.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentHistory contentHistory = (ContentHistory)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(Json.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      Json json = (Json)alloc$iv;
      // Here the factory bypasses the $this$bindProvider resolver and uses the global one, so the
      // global resolver must be in place when this provider runs.
      Logger2 logger = CoroutineUtils.get_resolver().getLogger();
      return new RemoteOTARepository(httpClient, contentHistory, json, logger);
   }
}
