package v6;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/** kotlinx-serialization's built-in serializers under the name the files write: a map keyed by strings. */
public final class b_2 {
    private b_2() {
    }

    /** The serializer of a map from string keys to values of [valueSerializer]. */
    public static <V> KSerializer<java.util.Map<String, V>> d(KSerializer<V> valueSerializer) {
        return BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, valueSerializer);
    }
}
