package parser;

import ej.l_2;
import fj.Intrinsics;

/**
 * Sequence of two parsers that keeps left's result; right runs only for its effect on the cursor.
 */
public final class KeepLeft extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Object>, Object> left;
    public final l_2<ParserState<Object>, Object> right;

    public KeepLeft(l_2<? super ParserState<Object>, Object> left, l_2<? super ParserState<Object>, Object> right) {
        super(1);
        this.left = (l_2<ParserState<Object>, Object>) left;
        this.right = (l_2<ParserState<Object>, Object>) right;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        Object result = left.m(state);
        right.m(state);
        return result;
    }
}
