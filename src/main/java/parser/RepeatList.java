package parser;

import java.util.List;

import ej.l_2;
import fj.Intrinsics;

public final class RepeatList extends fj.Lambda implements l_2 {
    public final int min;
    public final int max;
    public final l_2<ParserState<Object>, Object> parser;

    public RepeatList(int min, int max, l_2<? super ParserState<Object>, Object> parser) {
        super(1);
        this.min = min;
        this.max = max;
        this.parser = (l_2<ParserState<Object>, Object>) parser;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        // Atomic repeat: if fewer than min items parse, the cursor rewinds to before the first
        // attempt.
        return (List) state.transact(new Repeat(min, max, parser));
    }
}
