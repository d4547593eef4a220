/*
 * Sequencing parser that runs left and then right on one state and returns left's result, dropping
 * right's, though right still consumes what it reads. A ParseException from either propagates, and
 * nothing here rewinds the index.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class KeepLeft extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> left;
    public final Function1<ParserState<Object>, Object> right;

    public KeepLeft(Function1<? super ParserState<Object>, Object> left, Function1<? super ParserState<Object>, Object> right) {
        super(1);
        this.left = (Function1<ParserState<Object>, Object>) left;
        this.right = (Function1<ParserState<Object>, Object>) right;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        Object result = left.invoke(state);
        right.invoke(state);
        return result;
    }
}
