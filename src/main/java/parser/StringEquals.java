/*
 * Parser that runs first and then second on the same state, so second starts where first stopped,
 * and returns as a Boolean the result of Intrinsics.h on the two strings. The input both consume
 * stays consumed, and a ParseException from either propagates rather than producing false.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class StringEquals extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Character>, String> first;
    public final Function1<ParserState<Character>, String> second;

    public StringEquals(Function1<? super ParserState<Character>, String> first, Function1<? super ParserState<Character>, String> second) {
        super(1);
        this.first = (Function1<ParserState<Character>, String>) first;
        this.second = (Function1<ParserState<Character>, String>) second;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        String first = this.first.invoke(state);
        String second = (String) this.second.invoke(state);
        return Boolean.valueOf(Intrinsics.h(second, first));
    }
}
