/*
 * Builds the ConcreteContentArchiveOpener that ContentModule binds to ContentArchiveOpener. It
 * resolves an Unzipper and a Json instance and hands them to ZipContentSourceFactory.INSTANCE, a
 * function reference to the opener's constructor, rather than calling the constructor directly.
 * Unlike the other factories here it has no shared INSTANCE, so ContentModule creates it with new.
 */
package app.di;

import app.archive.open.ConcreteContentArchiveOpener;

import app.utils.CallResult;

import app.zip.Unzipper;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.json.Json;

public final class ZipClientProviderFactory extends Lambda<ConcreteContentArchiveOpener> implements Function2<ComponentResolver, ParametersHolder, ConcreteContentArchiveOpener> {
   public ZipClientProviderFactory() {
      super(2);
   }

   @Override
   public final ConcreteContentArchiveOpener invoke(ComponentResolver $this$null, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$null, "$this$null");
      Intrinsics.checkNotNullParameter(it, "it");
      // Resolves the constructor arguments and passes them to the constructor reference
      ZipContentSourceFactory openerConstructor = ZipContentSourceFactory.INSTANCE;
      ComponentResolver $this$resolve$iv = $this$null;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(Unzipper.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      // Unzipper is resolved first and Json second, matching the argument order of the constructor
      // reference; the Json result goes straight into the call without a local.
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      Unzipper zipClient = (Unzipper)alloc$iv;
      $this$resolve$iv = $this$null;
      typ$iv = Reflection.getOrCreateKotlinClass(Json.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      return openerConstructor.invoke(zipClient, (Json)alloc$iv);
   }
}
