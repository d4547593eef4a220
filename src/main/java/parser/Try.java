/*
 * Parser that runs the wrapped parser inside ParserState.transact, so a ParseException rewinds the
 * index to where this call started before propagating.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class Try extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> parser;

    public Try(Function1<? super ParserState<Object>, Object> parser) {
        super(1);
        this.parser = (Function1<ParserState<Object>, Object>) parser;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        return state.transact(parser);
    }
}
