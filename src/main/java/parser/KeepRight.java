/*
 * Sequencing parser that runs left only for its effect on the index and then runs right, returning
 * right's result. Left must succeed first, and a ParseException from either propagates with no
 * rewind here.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class KeepRight extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> left;
    public final Function1<ParserState<Object>, Object> right;

    public KeepRight(Function1<? super ParserState<Object>, Object> left, Function1<? super ParserState<Object>, Object> right) {
        super(1);
        this.left = (Function1<ParserState<Object>, Object>) left;
        this.right = (Function1<ParserState<Object>, Object>) right;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        left.invoke(state);
        return right.invoke(state);
    }
}
