/*
 * Parser that runs the wrapped parser only for its effect on the state and returns the fixed value
 * instead of its result; ParserConstants pairs it with EndOfInput.EOF.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class ThenReturn extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> parser;
    public final Object value;

    public ThenReturn(Object value, Function1 parser) {
        super(1);
        this.parser = parser;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        parser.invoke(state);
        return value;
    }
}
