/*
 * Writes a MapsConfiguration to a file as JSON text, as a two-argument function object with no
 * bound receiver. WRITER is the shared instance.
 */
package app.maps;

import com.allevan.maps.recipe.MapsConfiguration;

import logging.Logger2;

import kotlin.jvm.functions.Function2;

import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import serialization.codec.Codec;
import serialization.codec.SerializationUtils;

import kotlin.Unit;

public final class MapsConfigWriter extends FunctionReferenceImpl implements Function2 {
    public static final MapsConfigWriter WRITER = new MapsConfigWriter();

    public MapsConfigWriter() {
        super(2, SerializationUtils.class, "writeToPath", "writeToPath(Lcom/allevan/core/data/KiboSerializable;Ljava/io/File;)V", 1);
    }

    public final Object invoke(Object configuration, Object file) { return invoke((MapsConfiguration) configuration, (File) file); }

    public final Unit invoke(MapsConfiguration mapsConfiguration, File file) {
        Intrinsics.checkNotNullParameter(mapsConfiguration, "p0");
        Intrinsics.checkNotNullParameter(file, "p1");
        // Encodes with Codec.Codecs.toJsonString and writes the text as UTF-8, replacing whatever
        // the file held before.
        kotlin.io.FilesKt.writeText(file, Codec.Codecs.toJsonString(mapsConfiguration), kotlin.text.Charsets.UTF_8);
        return Unit.INSTANCE;
    }
}
