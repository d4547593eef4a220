/*
 * Self-typed interface for objects that encode themselves to JSON. Each implementer supplies its
 * own KSerializer, and the default encodeToString and format delegate to the static Codecs
 * helpers. Codecs resolves the Json instance from the component resolver on every call. Its two
 * encoders pass the codec itself as the value to serialize. Encoding failures are logged at level
 * 6, with the codec's class and the exception message, and then rethrown unchanged.
 */
package serialization.codec;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

import kotlin.Unit;

import logging.Logger2;

import injection.ParametersHolder;

import kotlinx.serialization.SerializationException;

import app.utils.CallResult;
import app.utils.MessageUtils;

/**
 * T is meant to be the implementing type itself, as in PanelConfig implements Codec<PanelConfig>,
 * so that serializer() can be applied to this.
 */
public interface Codec<T extends Codec<T>> {
    DefaultCompanion Companion = DefaultCompanion.INSTANCE;

    KSerializer<T> serializer();

    default String encodeToString() { return Codecs.toJsonString(this); }

    default Json format() { return Codecs.defaultFormat(); }
    public static final class Codecs {
        public static <T extends Codec<T>> JsonElement toJsonElement(final Codec<T> codec) {
            JsonElement element;
            try {
                // The (T) cast is unchecked and erased, so a type mismatch shows up as a
                // ClassCastException inside encoding, which is why that exception is caught
                // alongside SerializationException.
                element = codec.format().encodeToJsonElement(codec.serializer(), (T) codec);
            } catch (SerializationException e) {
                final var logger = CoroutineUtils.componentResolver().logger();
                final var message = MessageUtils.buildMessage("JsonElement encoding of ", codec.getClass(), " went wrong: ", e.getMessage());
                Logger2.log(logger, message, null, new Object[0], 6);
                // Logging happens before the rethrow, so the failure is recorded even if a caller
                // swallows the exception.
                throw e;
            } catch (ClassCastException e) {
                final var logger = CoroutineUtils.componentResolver().logger();
                final var message = MessageUtils.buildMessage("JsonElement encoding of ", codec.getClass(), " went wrong: ", e.getMessage());
                Logger2.log(logger, message, null, new Object[0], 6);
                throw e;
            }

            return element;
        }

        public static <T extends Codec<T>> String toJsonString(final Codec<T> codec) {
            String encoded;
            try {
                // Follows the same steps as toJsonElement but returns text; only the log message
                // prefix differs.
                encoded = codec.format().encodeToString(codec.serializer(), (T) codec);
            } catch (SerializationException e) {
                final var logger = CoroutineUtils.componentResolver().logger();
                final var message = MessageUtils.buildMessage("String encoding of ", codec.getClass(), " went wrong: ", e.getMessage());
                Logger2.log(logger, message, null, new Object[0], 6);
                throw e;
            } catch (ClassCastException e) {
                final var logger = CoroutineUtils.componentResolver().logger();
                final var message = MessageUtils.buildMessage("String encoding of ", codec.getClass(), " went wrong: ", e.getMessage());
                Logger2.log(logger, message, null, new Object[0], 6);
                throw e;
            }

            return encoded;
        }

        public static Json defaultFormat() {
            // Resolved with an empty parameter holder and not cached, so every encode looks the
            // format up again.
            return (Json) CallResult.unwrap(CoroutineUtils.componentResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        }
    }

    /**
     * Has no members; its single INSTANCE is exposed as Codec.Companion.
     */
    public static final class DefaultCompanion {
        public static final DefaultCompanion INSTANCE = new DefaultCompanion();
    }
}
