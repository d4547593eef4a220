/*
 * Loads the RunConfiguration by reading content/runConfig.json, located through
 * ContentHistory.getFile, as UTF-8 text and decoding it with the resolved Json instance and the
 * RunConfiguration serializer. Both ContentHistory and Json come from the global resolver returned
 * by CoroutineUtils.get_resolver(), not from the $this$bindProvider resolver passed in, which is
 * only null-checked. Nothing is cached, so each invocation reads and decodes the file again.
 */
package app.di;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;

import content.history.ContentHistory;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import geomap.CoroutineUtils;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class RunConfigurationLoader extends Lambda<RunConfiguration> implements Function2<ComponentResolver, ParametersHolder, RunConfiguration> {
   public static final RunConfigurationLoader INSTANCE = new RunConfigurationLoader();

   public RunConfigurationLoader() {
      super(2);
   }

   @Override
   public final RunConfiguration invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
      Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(it, "it");
      RunConfiguration.Companion companion = RunConfiguration.Companion;
      companion.getClass();
      // Reads and decodes the run configuration file through the global resolver
      ComponentResolver $this$resolve$iv$iv = CoroutineUtils.get_resolver();
      KClass typ$iv$iv = Reflection.getOrCreateKotlinClass(ContentHistory.class);
      Unit fac$iv$iv = Unit.INSTANCE;
      Object[] args$iv$iv = new Object[0];
      Object alloc$iv$iv = CallResult.getOrThrow($this$resolve$iv$iv.resolve(typ$iv$iv, fac$iv$iv, new ParametersHolder(Arrays.copyOf(args$iv$iv, args$iv$iv.length))));
      // The relative path is passed to ContentHistory.getFile, so the resolved ContentHistory
      // decides which file is read.
      File runFile = ((ContentHistory)alloc$iv$iv).getFile("content/runConfig.json");
      $this$resolve$iv$iv = CoroutineUtils.get_resolver();
      typ$iv$iv = Reflection.getOrCreateKotlinClass(Json.class);
      fac$iv$iv = Unit.INSTANCE;
      args$iv$iv = new Object[0];
      alloc$iv$iv = CallResult.getOrThrow($this$resolve$iv$iv.resolve(typ$iv$iv, fac$iv$iv, new ParametersHolder(Arrays.copyOf(args$iv$iv, args$iv$iv.length))));
      Json json = (Json)alloc$iv$iv;
      KSerializer serializer = companion.serializer();
      // A missing or unreadable file makes readText throw, and text that the serializer rejects
      // makes decodeFromString throw. A bad file therefore surfaces as an exception in every
      // binding that resolves RunConfiguration.
      String text = kotlin.io.FilesKt.readText(runFile, kotlin.text.Charsets.UTF_8);
      return (RunConfiguration)json.decodeFromString(serializer, text);
   }
}
