package jsonvalues;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** Stands for kotlinx.serialization.json.JsonElementKt (JsonPrimitive of a Boolean or a Number). */
public final class JsonFactory {

    private JsonFactory() {
    }

    public static JsonPrimitive fromBoolean(Boolean value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive fromNumber(Number value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
