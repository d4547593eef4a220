/*
 * Function1 that turns a JSON value parsed by JsonParser into a JsonQuery.JsonLiteralQuery.
 * JsonPathParser uses it for the literal alternative, which is allowed only as a path's first
 * segment.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.serialization.json.JsonElement;

public final class ToFieldQuery extends FunctionReferenceImpl implements Function1 {
    public static final ToFieldQuery INSTANCE = new ToFieldQuery();

    public ToFieldQuery() {
        super(1, JsonQuery.JsonLiteralQuery.class, "<init>", "<init>(Lkotlinx/serialization/json/JsonElement;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return new JsonQuery.JsonLiteralQuery((JsonElement)p0);
    }
}
