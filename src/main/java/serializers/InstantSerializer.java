/*
 * Serializes an Instant as a long count of milliseconds since the epoch under a primitive LONG
 * descriptor, so decoding and encoding are each a single call.
 */
package serializers;

import kotlinx.serialization.descriptors.PrimitiveKind;

import kotlinx.serialization.descriptors.SerialDescriptor;

import fj.Intrinsics;

import helpers.PrimitiveDescriptors;

import java.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class InstantSerializer implements KSerializer<Instant> {
    public static final InstantSerializer INSTANCE = new InstantSerializer();
    public static final SerialDescriptor descriptor = PrimitiveDescriptors.create("InstantSerializer", PrimitiveKind.LONG.INSTANCE);

    @Override
    public Instant deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Example: 1500 decodes to 1.5 seconds after the epoch, and negative values fall before
        // it.
        Instant ofEpochMilli = Instant.ofEpochMilli(decoder.decodeLong());
        Intrinsics.checkNotNullExpressionValue(ofEpochMilli, "ofEpochMilli(decoder.decodeLong())");
        return ofEpochMilli;
    }

    @Override
    public void serialize(Encoder encoder, Instant value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // toEpochMilli drops sub-millisecond precision: 1,234,567 nanoseconds after the epoch
        // encodes as 1 and reads back as 1,000,000 nanoseconds. It throws ArithmeticException for
        // instants too far out to fit in a long.
        encoder.encodeLong(value.toEpochMilli());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
