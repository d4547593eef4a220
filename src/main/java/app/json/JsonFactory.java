/*
 * Java-callable wrappers over kotlinx.serialization's top-level JsonElementKt functions: one wraps
 * a string in a JsonPrimitive, the other reads an element as one.
 */
package app.json;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** Stands for kotlinx.serialization.json.JsonElementKt (JsonPrimitive and jsonPrimitive). */
public final class JsonFactory {

    private JsonFactory() {
    }

    public static JsonPrimitive primitive(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /**
     * Throws IllegalArgumentException when the element is an object or array.
     */
    public static JsonPrimitive asPrimitive(JsonElement element) {
        return JsonElementKt.getJsonPrimitive(element);
    }
}
