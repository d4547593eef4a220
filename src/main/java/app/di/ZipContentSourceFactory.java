/*
 * Wraps the two-argument ConcreteContentArchiveOpener constructor as a Kotlin function reference,
 * so ZipClientProviderFactory can call it as a Function2.
 */
package app.di;

import app.archive.open.ConcreteContentArchiveOpener;

import app.zip.Unzipper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

public final class ZipContentSourceFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * The untyped Function2 entry point casts its arguments to Unzipper and Json, so arguments of
     * other types throw ClassCastException before the typed invoke runs.
     */
    public final Object invoke(Object p0, Object p1) { return invoke((Unzipper) p0, (Json) p1); }

   public static final ZipContentSourceFactory INSTANCE = new ZipContentSourceFactory();

   public ZipContentSourceFactory() {
      super(2, ConcreteContentArchiveOpener.class, "<init>", "<init>(Lcom/allevan/toolkit/zip/ZipClient;Lkotlinx/serialization/json/Json;)V", 0);
   }

   public final ConcreteContentArchiveOpener invoke(Unzipper p0, Json p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      return new ConcreteContentArchiveOpener(p0, p1);
   }
}
