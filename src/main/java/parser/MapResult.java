package parser;

import ej.l_2;
import fj.Intrinsics;

public final class MapResult extends fj.Lambda implements l_2 {
    public final l_2<Object, Object> mapper;
    public final l_2<ParserState<Object>, Object> parser;

    public MapResult(l_2<Object, Object> mapper, l_2<? super ParserState<Object>, Object> parser) {
        super(1);
        this.mapper = mapper;
        this.parser = (l_2<ParserState<Object>, Object>) parser;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        p1 = parser.m(state);
        // Mapper runs only after parser succeeds; a parse failure skips it entirely.
        return mapper.m(p1);
    }
}
