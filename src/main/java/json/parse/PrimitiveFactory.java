/*
 * Wraps a string in a JsonPrimitive through JsonElementKt.JsonPrimitive(String). JsonParser
 * applies it to quotation's decoded text, so every quoted JSON string becomes a string primitive.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.serialization.json.JsonElementKt;

public final class PrimitiveFactory extends FunctionReferenceImpl implements Function1
{
    public static final PrimitiveFactory INSTANCE = new PrimitiveFactory();

    public PrimitiveFactory()
    {
        super(1, JsonElementKt.class, "JsonPrimitive", "JsonPrimitive(Ljava/lang/String;)Lkotlinx/serialization/json/JsonPrimitive;", 1);
    }

    @Override
    public final Object invoke(Object object)
    {
        return JsonElementKt.JsonPrimitive((String) object);
    }
}
