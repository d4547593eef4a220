package parser;

import java.util.List;

import ej.l_2;
import fj.Intrinsics;

public final class AppendAllAtomic extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Object>, Object> left;
    public final l_2<ParserState<Object>, List<Object>> right;

    public AppendAllAtomic(l_2<? super ParserState<Object>, Object> left, l_2<? super ParserState<Object>, ? extends List<Object>> right) {
        super(1);
        this.left = (l_2<ParserState<Object>, Object>) left;
        this.right = (l_2<ParserState<Object>, List<Object>>) right;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        // The transaction rewinds to before left if either part throws ParseException, then
        // rethrows.
        return (List) state.transact(new AppendAll(left, right));
    }
}
