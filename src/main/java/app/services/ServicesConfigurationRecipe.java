/*
 * Describes how the services configuration is read and written as content under the key
 * ("Core.Services", 1) and the path "core/services". The base recipe gets the shared holder, a
 * decoder and a writer. The decoder takes a `Json` instance from the resolver and deserializes a
 * string into `ServicesConfiguration`. On a serialization error it logs a message and rethrows.
 * The writer encodes the configuration with `Codec.Codecs` and writes the text as UTF-8 to the
 * given file.
 */
package app.services;

import app.content.recipe.ContentRecipe;
import app.content.recipe.BaseContentRecipe;

import resolution.ComponentResolver;

import com.allevan.core.content.recipe.ContentRecipeKey;
import com.allevan.core.services.manager.ServicesConfiguration;

import serialization.codec.Codec;
import serialization.codec.SerializationUtils;

import injection.ParametersHolder;

import app.utils.CallResult;
import app.utils.MessageUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import geomap.CoroutineUtils;

import logging.Logger2;

import kotlin.Unit;

import java.io.File;
import java.util.Arrays;

public final class ServicesConfigurationRecipe extends BaseContentRecipe<ServicesConfiguration, ServicesConfigurationHolder> {

    public final ContentRecipeKey key = new ContentRecipeKey("Core.Services", 1);
    public final String path = "core/services";

    /**
     * The holder is handed to the superclass before this null check runs, because the `super` call
     * must come first in a Java constructor.
     */
    public ServicesConfigurationRecipe(ServicesConfigurationHolder servicesConfigurationHolder) {
        super(servicesConfigurationHolder, new ConfigurationDecoder(Codec.Companion), ConfigurationWriter.INSTANCE);
        Intrinsics.checkNotNullParameter(servicesConfigurationHolder, "configHolder");
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final ContentRecipeKey getKey() {
        return this.key;
    }

    public static final class ConfigurationDecoder extends FunctionReferenceImpl implements Function1 {

        /**
         * The `Codec` companion is bound as the receiver; in `invoke` it is used only to name its
         * class in the error log.
         */
        public ConfigurationDecoder(Codec.DefaultCompanion defaultCompanion) {
            super(1, defaultCompanion, Codec.DefaultCompanion.class, "decodeFromString", "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(str, "p0");
            Codec.DefaultCompanion companion = (Codec.DefaultCompanion) this.receiver;
            // `Json` is looked up on every decode, by type with the `Unit` qualifier and an empty
            // parameter list.
            ComponentResolver resolver = CoroutineUtils.resolver();
            Object[] os = new Object[0];
            Unit unit = Unit.INSTANCE;
            kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), unit, new ParametersHolder(Arrays.copyOf(os, 0))));
            Object decoded;
            try {
                // The serializer is taken from this `Json`'s own serializers module for the
                // `ServicesConfiguration` type, so any contextual serializers registered there
                // apply.
                decoded = json.decodeFromString(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(ServicesConfiguration.class)), str);
            } catch (kotlinx.serialization.SerializationException exception) {
                Logger2.log(CoroutineUtils.resolver().getLogger(), MessageUtils.concat("String decoding of ", companion.getClass(), " went wrong: ", exception.getMessage()),
                        null, new Object[0], 6);
                throw exception;
            }
            return (ServicesConfiguration) decoded;
        }
    }

    public static final class ConfigurationWriter extends FunctionReferenceImpl implements Function2 {

        public static final ConfigurationWriter INSTANCE = new ConfigurationWriter();

        public ConfigurationWriter() {
            // Declared as a reference to `writeToPath`, but `invoke` does its own encoding and
            // write.
            super(2, SerializationUtils.class, "writeToPath", "writeToPath(Lcom/allevan/core/data/KiboSerializable;Ljava/io/File;)V", 1);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ServicesConfiguration servicesConfiguration = (ServicesConfiguration) obj;
            File file = (File) obj2;
            Intrinsics.checkNotNullParameter(servicesConfiguration, "p0");
            Intrinsics.checkNotNullParameter(file, "p1");
            // `writeText` replaces any existing file contents instead of appending.
            kotlin.io.FilesKt.writeText(file, Codec.Codecs.toJsonString(servicesConfiguration), kotlin.text.Charsets.UTF_8);
            return Unit.INSTANCE;
        }
    }
}
