package json.parse;

import runtime.Lambda;

/**
 * Maps a query to its string form.
 */
public final class QueryToString extends Lambda implements functions.Function1 {
    public static final QueryToString INSTANCE = new QueryToString();

    public QueryToString() {
        super(1);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Any argument other than a JsonQuery fails the cast with ClassCastException.
        JsonQuery jsonQuery = (JsonQuery) obj;
        runtime.Intrinsics.checkNotNullParameter(jsonQuery, "it");
        // Used by PathQuery.toString so each step prints in its own form.
        return jsonQuery.toString();
    }
}
