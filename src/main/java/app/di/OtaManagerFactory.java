/*
 * Builds the ConcreteOTAManager that ContentModule binds to OtaContentService. It resolves the OTA
 * repository (a RemoteOTARepository from ContentManagerFactory), the ContentStore, the run
 * configuration and the core configuration holder. It then pulls the OTA url out of the currently
 * stored core configuration. The manager receives the repository, the store, the content section
 * of the run configuration and that url.
 */
package app.di;

import app.core.CoreConfigHolder;

import app.content.ota.ConcreteOTAManager;

import app.ota.repository.OTARepository;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;
import com.allevan.core.recipe.CoreConfiguration;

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

public final class OtaManagerFactory extends Lambda<ConcreteOTAManager> implements Function2<ComponentResolver, ParametersHolder, ConcreteOTAManager> {
   public static final OtaManagerFactory INSTANCE = new OtaManagerFactory();

   public OtaManagerFactory() {
      super(2);
   }

   @Override
   public final ConcreteOTAManager invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      ComponentResolver $this$resolve$iv = $this$bindProvider;
      KClass typ$iv = Reflection.getOrCreateKotlinClass(OTARepository.class);
      Unit fac$iv = Unit.INSTANCE;
      Object[] args$iv = new Object[0];
      Object alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      OTARepository otaRepository = (OTARepository)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(ContentStore.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      ContentStore store = (ContentStore)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      RunConfiguration configuration = (RunConfiguration)alloc$iv;
      $this$resolve$iv = $this$bindProvider;
      typ$iv = Reflection.getOrCreateKotlinClass(CoreConfigHolder.class);
      fac$iv = Unit.INSTANCE;
      args$iv = new Object[0];
      alloc$iv = CallResult.getOrThrow($this$resolve$iv.resolve(typ$iv, fac$iv, new ParametersHolder(Arrays.copyOf(args$iv, args$iv.length))));
      // The value read from the holder's store is cast to CoreConfiguration and may be null, which
      // the checks below handle.
      CoreConfiguration coreConfiguration = (CoreConfiguration)((CoreConfigHolder)alloc$iv).store.get();
      // The OTA manager needs the OTA settings of an applied core configuration
      if (coreConfiguration != null) {
         // Three values must all be non-null: the configuration, its ota section and that
         // section's url. A configuration whose ota section has a null url falls through to the
         // exception, just as a missing configuration does.
         CoreConfiguration.OTA ota = coreConfiguration.ota;
         if (ota != null) {
            String otaUrl = ota.url;
            if (otaUrl != null) {
               return new ConcreteOTAManager(otaRepository, store, configuration.content, otaUrl);
            }
         }
      }

      // All four dependencies, including the OTA repository and its HttpClient, are resolved
      // before this check, so they are built even when the url is missing and this exception is
      // thrown.
      throw new IllegalStateException("A content should be applied before instantiating ConcreteOTAManager");
   }
}
