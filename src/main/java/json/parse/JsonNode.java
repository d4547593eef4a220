/*
 * Orders wrapped JSON elements. Two primitives of the same kind compare by value: strings by their
 * content text, numbers numerically, and booleans with false before true. Every other pair falls
 * back to comparing JsonElementsKt.kindOf of each side.
 */
package json.parse;

import java.math.BigDecimal;

import jsonext.JsonFactory;
import jsonutil.JsonPrimitives;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonNode implements Comparable<JsonNode> {

    public final JsonElement json;

    public JsonNode(JsonElement json) {

        this.json = json;
    }

    @Override
    public final int compareTo(JsonNode other) {

        if (this.json instanceof JsonPrimitive) {
            JsonElement otherJson = other.json;
            if (otherJson instanceof JsonPrimitive) {
                if (((JsonPrimitive)this.json).isString() && ((JsonPrimitive)other.json).isString()) {
                    return ((JsonPrimitive)this.json).getContent().compareTo(((JsonPrimitive)other.json).getContent());
                }

                if (JsonPrimitives.isNumberPrimitive((JsonPrimitive)this.json) && JsonPrimitives.isNumberPrimitive((JsonPrimitive) other.json)) {

                    // Comparing as BigDecimal makes "10" greater than "9" and "1.0" equal to "1",
                    // which a text comparison would get wrong.
                    return (new BigDecimal(((JsonPrimitive)this.json).getContent())).compareTo(new BigDecimal(((JsonPrimitive)other.json).getContent()));
                }

                if (JsonPrimitives.isBooleanLiteral((JsonPrimitive)this.json) && JsonPrimitives.isBooleanLiteral((JsonPrimitive)other.json)) {

                    return Boolean.compare(JsonFactory.booleanOf((JsonPrimitive)this.json), JsonFactory.booleanOf((JsonPrimitive)other.json));
                }
            }
        }

        // This covers mixed pairs, such as a string against a number, and non-primitive elements,
        // so those pairs are ordered only by their kindOf results.
        return Intrinsics.compare(JsonElementsKt.kindOf(this.json), JsonElementsKt.kindOf(other.json));
    }
}
