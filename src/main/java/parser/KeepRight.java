package parser;

import ej.l_2;
import fj.Intrinsics;

/**
 * Sequence of two parsers that discards left's result; both must succeed.
 */
public final class KeepRight extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Object>, Object> left;
    public final l_2<ParserState<Object>, Object> right;

    public KeepRight(l_2<? super ParserState<Object>, Object> left, l_2<? super ParserState<Object>, Object> right) {
        super(1);
        this.left = (l_2<ParserState<Object>, Object>) left;
        this.right = (l_2<ParserState<Object>, Object>) right;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        // Any failure propagates; rewinding is up to an enclosing transact.
        left.m(state);
        return right.m(state);
    }
}
