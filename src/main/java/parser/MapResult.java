/*
 * Parser that runs the wrapped parser and passes its result through mapper, returning the mapped
 * value. If the parser throws ParseException, mapper is never called and the exception propagates.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class MapResult extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<Object, Object> mapper;
    public final Function1<ParserState<Object>, Object> parser;

    public MapResult(Function1<Object, Object> mapper, Function1<? super ParserState<Object>, Object> parser) {
        super(1);
        this.mapper = mapper;
        this.parser = (Function1<ParserState<Object>, Object>) parser;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        p1 = parser.invoke(state);
        return mapper.invoke(p1);
    }
}
