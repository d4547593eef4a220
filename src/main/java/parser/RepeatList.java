/*
 * Public form of Repeat that runs it inside ParserState.transact. When fewer than min items match,
 * the index returns to where the repetition began before the ParseException propagates. On success
 * the list of matched results is returned.
 */
package parser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class RepeatList extends kotlin.jvm.internal.Lambda implements Function1 {
    public final int min;
    public final int max;
    public final Function1<ParserState<Object>, Object> parser;

    public RepeatList(int min, int max, Function1<? super ParserState<Object>, Object> parser) {
        super(1);
        this.min = min;
        this.max = max;
        this.parser = (Function1<ParserState<Object>, Object>) parser;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$null");
        return (List) state.transact(new Repeat(min, max, parser));
    }
}
