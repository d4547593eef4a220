package parser;

import ej.l_2;
import fj.Intrinsics;

public final class Try extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Object>, Object> parser;

    public Try(l_2<? super ParserState<Object>, Object> parser) {
        super(1);
        this.parser = (l_2<ParserState<Object>, Object>) parser;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        // Failure rewinds the cursor to where this call began; success keeps the consumed input.
        return state.transact(parser);
    }
}
