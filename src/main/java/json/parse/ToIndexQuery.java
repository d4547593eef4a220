/*
 * Function1 that wraps the query parsed between '[' and ']' in a JsonQuery.FilterQuery.
 * JsonPathParser uses it for bracket segments.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ToIndexQuery extends FunctionReferenceImpl implements Function1 {
    public static final ToIndexQuery INSTANCE = new ToIndexQuery();

    public ToIndexQuery() {
        super(1, JsonQuery.FilterQuery.class, "<init>", "<init>(Lcom/allevan/core/json/JsonQuery;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return new JsonQuery.FilterQuery((JsonQuery)p0);
    }
}
