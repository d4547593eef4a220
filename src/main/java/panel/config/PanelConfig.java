/*
 * Defines four panel states, Idle, Loading, Success and Failure, each a single shared instance,
 * that serialize through the Codec interface. serializer() looks up the serializer for the
 * PanelConfig base type in SerializersModules.DEFAULT. encodeToString and format reuse the shared
 * Codec helpers, so the serializer comes from a fixed module while the Json format is resolved
 * from the component resolver.
 */
package panel.config;

import serialization.codec.Codec;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.KSerializer;

import modules.SerializersModules;

public abstract class PanelConfig implements Codec<PanelConfig> {
    @Override
    public final KSerializer<PanelConfig> serializer() {
        // The type requested is the base class, not the runtime subclass, so all four states go
        // through the same lookup.
        final var type = Reflection.typeOf(PanelConfig.class);
        Intrinsics.checkNotNullParameter(type, "type");
        return (KSerializer) CoroutineUtils.serializerFor(SerializersModules.DEFAULT, type);
    }

    @Override
    public final String encodeToString() {
        // Declared final, so the subclasses cannot change how they encode.
        return Codec.Codecs.toJsonString(this);
    }

    @Override
    public final Json format() {
        return Codec.Codecs.defaultFormat();
    }

    public static final class Idle extends PanelConfig {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends PanelConfig {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends PanelConfig {
        public static final Success INSTANCE = new Success();
    }

    public static final class Failure extends PanelConfig {
        public static final Failure INSTANCE = new Failure();
    }
}
