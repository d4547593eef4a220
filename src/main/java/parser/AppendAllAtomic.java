/*
 * Wraps AppendAll so that left and right run together inside ParserState.transact. If either
 * throws ParseException, the index goes back to where it was before left started and the exception
 * propagates. On success the consumed input stays consumed and the combined list is returned.
 */
package parser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class AppendAllAtomic extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> left;
    public final Function1<ParserState<Object>, List<Object>> right;

    public AppendAllAtomic(Function1<? super ParserState<Object>, Object> left, Function1<? super ParserState<Object>, ? extends List<Object>> right) {
        super(1);
        this.left = (Function1<ParserState<Object>, Object>) left;
        this.right = (Function1<ParserState<Object>, List<Object>>) right;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        return (List) state.transact(new AppendAll(left, right));
    }
}
