/*
 * Function1 that builds a JsonQuery.PathQuery from a list of queries, the same conversion
 * ListQueryFactory performs. An argument that is not a List makes the cast throw.
 */
package json.parse;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ListQueryWrapper extends FunctionReferenceImpl implements Function1 {
    public static final ListQueryWrapper INSTANCE = new ListQueryWrapper();

    public ListQueryWrapper() {
        super(1, JsonQuery.PathQuery.class, "<init>", "<init>(Ljava/util/List;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {

        return new JsonQuery.PathQuery((List)p0);
    }
}
