/*
 * Static helpers that store a Codec in a Bundle as its JSON string and convert lists of strings to
 * and from JSON text. Each helper resolves Json from the component resolver per call, the same way
 * Codec.Codecs.defaultFormat does.
 */
package serialization.codec;

import android.os.Bundle;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.List;

import kotlinx.serialization.json.Json;

import kotlin.Unit;

import injection.ParametersHolder;

import kotlinx.serialization.internal.StringSerializer;

import app.utils.CallResult;

public final class SerializationUtils {
    public static Json defaultFormat() {
        return (Json) CallResult.unwrap(CoroutineUtils.componentResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
    }

    public static final void putEncodable(final Bundle bundle, final String key, final Codec<?> codec) {
        // A null codec stores null under key, so readers must handle a null string even when the
        // key is present.
        bundle.putString(key, codec != null ? codec.encodeToString() : null);
    }

    public static List decodeStringList(String listOfString) {
        Intrinsics.checkNotNullParameter(listOfString, "listOfString");
        // Expects a JSON array of strings; for example, ["a","b"] decodes to a two-item list. Any
        // other shape throws from decodeFromString.
        return (List) defaultFormat().decodeFromString(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), listOfString);
    }

    public static String encodeStringList(List listOfString) {
        Intrinsics.checkNotNullParameter(listOfString, "listOfString");
        // Reverses decodeStringList: a list holding a and b encodes as ["a","b"] under the
        // resolved format's settings. Items must be strings because of the unchecked cast.
        return defaultFormat().encodeToString(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), (List<String>) listOfString);
    }
}
