/*
 * Serializes a ZonedDateTime as epoch milliseconds and keeps only the instant. Encoding drops the
 * zone and offset, and decoding rebuilds the value in the zone of a TimeZoneProvider resolved once
 * from the component resolver. Class initialization therefore needs that resolver ready, and the
 * descriptor is built in the same static block.
 */
package serializers;

import kotlinx.serialization.descriptors.PrimitiveKind;

import geomap.CoroutineUtils;

import kotlinx.serialization.descriptors.SerialDescriptor;

import fj.Intrinsics;
import fj.Reflection;

import helpers.PrimitiveDescriptors;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Arrays;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.Unit;

import app.timezone.TimeZoneProvider;

import app.utils.CallResult;

public final class ZonedDateTimeSerializer implements KSerializer<ZonedDateTime> {
    public static final ZonedDateTimeSerializer INSTANCE = new ZonedDateTimeSerializer();

    /**
     * Set in the static block and read on every deserialize; its zone can differ from the zone of
     * the value that was encoded.
     */
    public static final TimeZoneProvider timezoneProvider;
    public static final SerialDescriptor descriptor;

    @Override
    public ZonedDateTime deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Example: a value 1500 ms after the epoch in any zone reads back as the same instant,
        // expressed in the provider's zone.
        ZonedDateTime ofInstant = ZonedDateTime.ofInstant(Instant.ofEpochMilli(decoder.decodeLong()), timezoneProvider.getTimeZone());
        Intrinsics.checkNotNullExpressionValue(ofInstant, "ofInstant(Instant.ofEpoc\u2026 timezoneProvider.zoneId)");
        return ofInstant;
    }

    @Override
    public void serialize(Encoder encoder, ZonedDateTime value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeLong(value.toInstant().toEpochMilli());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Runs once at class load, after INSTANCE is constructed; an exception thrown here fails
        // class initialization, and every later use of the class then fails too.
        ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
        Object[] objArr = new Object[0];
        Unit unit = Unit.INSTANCE;
        timezoneProvider = (TimeZoneProvider) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(TimeZoneProvider.class), unit, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        descriptor = PrimitiveDescriptors.create("ZonedDateTimeWithInstantSerializer", PrimitiveKind.LONG.INSTANCE);
    }
}
