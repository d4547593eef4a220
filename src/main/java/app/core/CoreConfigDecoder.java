/*
 * Decodes a JSON string into a CoreConfiguration and exposes that as a one-argument Kotlin
 * function reference, so it can be passed around as a reader function. Each invoke resolves the
 * Json instance from the component resolver and looks up the CoreConfiguration serializer in that
 * Json's serializers module. It then decodes the text; on a SerializationException it logs the
 * bound companion's class and the error, then rethrows.
 */
package app.core;

import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.core.recipe.CoreConfiguration;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializationException;

import logging.Logger2;

import resolution.ComponentResolver;

import serialization.codec.Codec;

public final class CoreConfigDecoder extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        Codec.DefaultCompanion companion = (Codec.DefaultCompanion) this.receiver;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        // The Json codec is resolved on every call with an empty parameter array rather than
        // cached, so it comes from whatever the resolver supplies at that moment.
        Json jsonCodec = (Json) CallResult.unwrap(resolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        try {
            return (CoreConfiguration) jsonCodec.decodeFromString(CoroutineUtils.serializer(jsonCodec.getSerializersModule(), Reflection.typeOf(CoreConfiguration.class)), text);
        } catch(SerializationException e) {
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), (Throwable) null, new Object[0], 6);
            // The same exception is rethrown, so callers still see the failure; the log entry only
            // adds context.
            throw e;
        }
    }

    public CoreConfigDecoder(Codec.DefaultCompanion companion) {
        // The arity, bound receiver, owner class, name and JVM signature only describe this
        // reference; invoke does its own decoding and does not call the named method.
        super(1, companion, Codec.DefaultCompanion.class, "decodeFromString", "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;", 0);
    }
}
