/*
 * Function1 that wraps matched key text, whether bare or from a quoted string, in a
 * JsonQuery.KeyQuery, so item_2 becomes KeyQuery("item_2").
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ToStringQuery extends FunctionReferenceImpl implements Function1 {
    public static final ToStringQuery INSTANCE = new ToStringQuery();

    public ToStringQuery() {
        super(1, JsonQuery.KeyQuery.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return new JsonQuery.KeyQuery((String)p0);
    }
}
