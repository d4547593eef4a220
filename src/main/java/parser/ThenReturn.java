package parser;

import ej.l_2;
import fj.Intrinsics;

public final class ThenReturn extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Object>, Object> parser;
    public final Object value;

    public ThenReturn(Object value, l_2 parser) {
        super(1);
        this.parser = parser;
        this.value = value;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        // Run for its effect on the cursor; its result is discarded and value returned instead.
        parser.m(state);
        return value;
    }
}
