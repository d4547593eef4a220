/*
 * Helpers over kotlinx.serialization JSON elements: wrapping in a JsonNode, a numeric kind code,
 * truthiness, deep equality that compares numbers by BigDecimal value, and kind comparison. Each
 * helper dispatches on the element's class. JsonNull extends JsonPrimitive in that library, so
 * kindOf, isTruthy and sameKind test it before the primitive branch, while deepEquals lets it fall
 * into the primitive branch. An element of any other subclass throws NoWhenBranchMatchedException.
 */
package json.parse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonElementsKt
{
    /**
     * Wraps this {@link JsonElement} in a {@link JsonNode}.
     *
     * @return A {@link JsonNode} that wraps this JSON element.
     */
    public static final JsonNode wrap(JsonElement $this$wrap)
    {
        Intrinsics.checkNotNullParameter($this$wrap, "<this>");
        return new JsonNode($this$wrap);
    }

    /**
     * Returns 0 for null, 1 for a boolean, 2 for a number, 3 for a string, 4 for an array and 5 for an object.
     */
    public static final int kindOf(JsonElement $this$kindOf)
    {
        Intrinsics.checkNotNullParameter($this$kindOf, "<this>");
        int n;
        if ($this$kindOf instanceof JsonNull)
        {
            n = 0;
        }
        else if ($this$kindOf instanceof JsonPrimitive)
        {
            JsonPrimitive it = (JsonPrimitive) $this$kindOf;
            if (it.isString())
            {
                n = 3;
            }
            else
            {
                // A non-string primitive is classified by its content text: "null" gives 0, "true"
                // or "false" gives 1, and anything else, such as "12.5", gives 2.
                switch (it.getContent())
                {
                    case "null":
                        n = 0;
                        break;
                    case "true":
                    case "false":
                        n = 1;
                        break;
                    default:
                        n = 2;
                }
            }
        }
        else if ($this$kindOf instanceof JsonArray)
        {
            n = 4;
        }
        else if ($this$kindOf instanceof JsonObject)
        {
            n = 5;
        }
        else
        {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return n;
    }

    public static final boolean isTruthy(JsonElement $this$isTruthy)
    {
        Intrinsics.checkNotNullParameter($this$isTruthy, "<this>");
        boolean bl;
        if ($this$isTruthy instanceof JsonNull)
        {
            bl = false;
        }
        else if ($this$isTruthy instanceof JsonPrimitive)
        {
            JsonPrimitive it = (JsonPrimitive) $this$isTruthy;
            if (it.isString())
            {
                // Only an empty string is false, so the string "0" is truthy.
                bl = it.getContent().length() > 0;
            }
            else
            {
                // Common literals are settled without parsing; any other content is parsed as a
                // BigDecimal and compared with zero by compareTo, which ignores scale, so "0.00"
                // is false and "1e3" is true. Content that BigDecimal cannot parse throws
                // NumberFormatException.
                switch (it.getContent())
                {
                    case "null":
                    case "0":
                    case "0.0":
                    case "false":
                        bl = false;
                        break;
                    case "true":
                        bl = true;
                        break;
                    default:
                        bl = new BigDecimal(it.getContent()).compareTo((BigDecimal) ZeroDecimalSupplier.ZERO.get()) != 0;
                }
            }
        }
        else if ($this$isTruthy instanceof JsonArray)
        {
            // Arrays and objects are truthy when they have at least one element or entry.
            bl = !((Collection) $this$isTruthy).isEmpty();
        }
        else if ($this$isTruthy instanceof JsonObject)
        {
            bl = !((Map) $this$isTruthy).isEmpty();
        }
        else
        {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return bl;
    }

    public static final boolean deepEquals(JsonElement $this$deepEquals, JsonElement other)
    {
        Intrinsics.checkNotNullParameter($this$deepEquals, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        boolean bl2;
        if ($this$deepEquals instanceof JsonPrimitive)
        {
            if (!(other instanceof JsonPrimitive)) {

                bl2 = false;
            } else {
                JsonPrimitive this$ = (JsonPrimitive) $this$deepEquals;
                JsonPrimitive to = (JsonPrimitive) other;
                // Two numbers are compared through BigDecimal.equals, which also compares scale,
                // so "1.0" and "1" differ, as do "1e2" (scale -2) and "100" (scale 0). Any other
                // pair of primitives, including JsonNull, uses the primitive's own equals.
                bl2 = (jsonutil.JsonPrimitives.isNumberPrimitive(this$) && jsonutil.JsonPrimitives.isNumberPrimitive(to)
                        ? Intrinsics.areEqual(new BigDecimal(this$.getContent()), new BigDecimal(to.getContent()))
                        : Intrinsics.areEqual(this$, to));
            }
        }
        else if ($this$deepEquals instanceof JsonArray)
        {
            if (!(other instanceof JsonArray)) {
                bl2 = false;
            } else {
                JsonArray this$ = (JsonArray) $this$deepEquals;
                JsonArray to = (JsonArray) other;
                // Two empty arrays are equal at once, and a size mismatch fails without comparing
                // any elements.
                if (this$.isEmpty() && to.isEmpty()) {
                    bl2 = true;
                } else if (((Collection) this$).size() != ((Collection) to).size()) {
                    bl2 = false;
                } else {
                    bl2 = true;
                    // Each returned Pair is compared recursively, first against second, and the
                    // loop stops at the first mismatch.
                    ArrayList pairs = ui.u.O0(this$, to);
                    for (Object item : pairs) {
                        Pair pair = (Pair) item;
                        if (!deepEquals((JsonElement) pair.getFirst(), (JsonElement) pair.getSecond())) {
                            bl2 = false;
                            break;
                        }
                    }
                }
            }
        }
        else if ($this$deepEquals instanceof JsonObject)
        {
            if (!(other instanceof JsonObject)) {

                bl2 = false;
            } else {
                JsonObject this$ = (JsonObject) $this$deepEquals;
                JsonObject to = (JsonObject) other;
                // Key sets are compared with Set equality, so key order does not matter; the value
                // under each key is then compared recursively.
                bl2 = Intrinsics.areEqual(this$.keySet(), to.keySet());
                if (bl2) {
                    Iterator<String> lit$iv = this$.keySet().iterator();
                    while (lit$iv.hasNext()) {
                        String key = lit$iv.next();
                        JsonElement ths = (JsonElement) this$.get(key);
                        if (ths == null) {
                            bl2 = false;
                            break;
                        }
                        JsonElement thats = (JsonElement) to.get(key);
                        if (thats == null || !deepEquals(ths, thats)) {
                            bl2 = false;
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return bl2;
    }

    public static final boolean sameKind(JsonElement $this$sameKind, JsonElement other)
    {
        Intrinsics.checkNotNullParameter($this$sameKind, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        boolean bl;
        if ($this$sameKind instanceof JsonNull)
        {
            bl = other instanceof JsonNull;
        }
        else
        {
            if ($this$sameKind instanceof JsonPrimitive)
            {
                if (!(other instanceof JsonPrimitive)) {
                    bl = false;
                } else {
                    JsonPrimitive this$ = (JsonPrimitive) $this$sameKind;
                    JsonPrimitive to = (JsonPrimitive) other;
                    // Two primitives match when both are strings, both are numbers, or both are
                    // boolean literals, according to the jsonutil.JsonPrimitives predicates.
                    bl = this$.isString() && to.isString() || jsonutil.JsonPrimitives.isNumberPrimitive(this$) && jsonutil.JsonPrimitives.isNumberPrimitive(to)
                            || jsonutil.JsonPrimitives.isBooleanLiteral(this$) && jsonutil.JsonPrimitives.isBooleanLiteral(to);
                }
            }
            else if ($this$sameKind instanceof JsonObject)
            {
                bl = other instanceof JsonObject;
            }
            else if ($this$sameKind instanceof JsonArray)
            {
                bl = other instanceof JsonArray;
            }
            else
            {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return bl;
    }
}
