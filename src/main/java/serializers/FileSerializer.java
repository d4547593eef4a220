/*
 * Serializes a java.io.File as its path string under a primitive STRING descriptor; the shared
 * INSTANCE and the descriptor are both created once, when the class loads.
 */
package serializers;

import kotlinx.serialization.descriptors.PrimitiveKind;

import kotlinx.serialization.descriptors.SerialDescriptor;

import fj.Intrinsics;

import helpers.PrimitiveDescriptors;

import java.io.File;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FileSerializer implements KSerializer<File> {
    public static final FileSerializer INSTANCE = new FileSerializer();
    public static final SerialDescriptor descriptor = PrimitiveDescriptors.create("FileSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public File deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Paths round-trip as written: a relative path such as logs/a.txt stays relative and is
        // not resolved against any directory.
        return new File(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, File value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // getPath is written rather than the absolute path, and that is exactly what deserialize
        // reads back.
        encoder.encodeString(value.getPath());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
