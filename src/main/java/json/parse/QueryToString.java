/*
 * Adapts JsonQuery.toString to a Kotlin one-argument function; PathQuery.toString passes the
 * shared INSTANCE to joinToString when joining its steps.
 */
package json.parse;

import kotlin.jvm.internal.Lambda;

/**
 * Maps a query to its string form.
 */
public final class QueryToString extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final QueryToString INSTANCE = new QueryToString();

    public QueryToString() {
        // super(1) declares arity one.
        super(1);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        JsonQuery jsonQuery = (JsonQuery) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonQuery, "it");
        return jsonQuery.toString();
    }
}
