/*
 * Writes a CoreConfiguration to a file as JSON text, exposed as a shared two-argument function
 * reference. It serializes with Codec.Codecs.toJsonString and writes the result as UTF-8,
 * replacing any existing content.
 */
package app.core;

import com.allevan.core.recipe.CoreConfiguration;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import logging.Logger2;

import serialization.codec.Codec;
import serialization.codec.SerializationUtils;

public final class CoreConfigWriter extends FunctionReferenceImpl implements Function2 {
    /**
     * CoreRecipe passes this single instance as its writer.
     */
    public static final CoreConfigWriter INSTANCE = new CoreConfigWriter();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoreConfiguration configuration = (CoreConfiguration) obj;
        File file = (File) obj2;
        kotlin.io.FilesKt.writeText(file, Codec.Codecs.toJsonString(configuration), kotlin.text.Charsets.UTF_8);
        return Unit.INSTANCE;
    }

    public CoreConfigWriter() {
        // The metadata names SerializationUtils.writeToPath, but invoke writes the file itself.
        super(2, SerializationUtils.class, "writeToPath", "writeToPath(Lcom/allevan/core/data/KiboSerializable;Ljava/io/File;)V", 1);
    }
}
