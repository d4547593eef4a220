/*
 * Decodes a MapsConfiguration from a JSON string, as a one-argument function object bound to a
 * Codec.DefaultCompanion receiver. Each call looks up the Json instance from the shared component
 * resolver, builds a serializer for MapsConfiguration from that instance's serializers module and
 * decodes with it. Decoding errors are logged, then rethrown.
 */
package app.maps;

import com.allevan.maps.recipe.MapsConfiguration;

import injection.ParametersHolder;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializersKt;

import resolution.ComponentResolver;

import logging.Logger2;

import kotlin.jvm.functions.Function1;

import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;

import app.utils.CallResult;
import app.utils.MessageUtils;

import serialization.codec.Codec;

import kotlin.Unit;

import java.util.Arrays;

public final class MapsConfigDecoder extends FunctionReferenceImpl implements Function1 {
    public MapsConfigDecoder(Codec.DefaultCompanion defaultCompanion) {
        // Arity 1, with the companion as bound receiver. invoke reads it back through the
        // inherited receiver field and uses it only to name its class in the error log.
        super(1, defaultCompanion, Codec.DefaultCompanion.class, "decodeFromString", "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;", 0);
    }

    public final Object invoke(Object string) { return invoke((String) string); }

    public final MapsConfiguration invoke(String string) {
        Intrinsics.checkNotNullParameter(string, "p0");
        Codec.DefaultCompanion companion = (Codec.DefaultCompanion) receiver;
        ComponentResolver components = CoroutineUtils.getComponents();
        Object[] args = new Object[0];
        Unit qualifier = Unit.INSTANCE;
        // The Json is resolved again on every call, with Unit as qualifier and no parameters.
        Json json = (Json) CallResult.unwrap(components.resolve(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(args, 0))));
        Object decoded;
        try {
            decoded = json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(MapsConfiguration.class)), string);
        } catch (SerializationException e) {
            // Only SerializationException is caught. It is logged with the companion's class and
            // the exception message, then rethrown unchanged, so callers still see the failure.
            Logger2.log(CoroutineUtils.getComponents().getLogger(), MessageUtils.concat("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()),
                    null, new Object[0], 6);
            throw e;
        }
        return (MapsConfiguration) decoded;
    }
}
