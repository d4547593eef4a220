/*
 * Static helpers that wrap numbers and strings as JSON primitives and view an element as a JSON
 * object.
 */
package fm;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/** Stands for kotlinx.serialization.json.JsonElementKt (JsonPrimitive and jsonObject). */
public final class g_2 {

    private g_2() {
    }

    public static JsonPrimitive c(Number value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /**
     * Wraps the text as a JSON string primitive.
     */
    public static JsonPrimitive d(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /**
     * Throws IllegalArgumentException when the element is not a JSON object.
     */
    public static JsonObject j(JsonElement element) {
        return JsonElementKt.getJsonObject(element);
    }
}
