/*
 * Function1 that wraps the path parsed after '!' in a JsonQuery.NotQuery. Nested negations such as
 * "!!a" pass through it once per '!'.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WrapQuery extends FunctionReferenceImpl implements Function1 {
    public static final WrapQuery INSTANCE = new WrapQuery();

    public WrapQuery() {
        super(1, JsonQuery.NotQuery.class, "<init>", "<init>(Lcom/allevan/core/json/JsonQuery;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return new JsonQuery.NotQuery((JsonQuery)p0);
    }
}
