/*
 * Reads a JSON primitive as a boolean for Java callers through kotlinx.serialization's
 * JsonPrimitive.boolean extension.
 */
package jsonext;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** Stands for kotlinx.serialization.json.JsonElementKt (JsonPrimitive.boolean). */
public final class JsonFactory {

    private JsonFactory() {
    }

    public static boolean booleanOf(JsonPrimitive primitive) {
        return JsonElementKt.getBoolean(primitive);
    }
}
