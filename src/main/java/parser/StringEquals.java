package parser;

import ej.l_2;
import fj.Intrinsics;

public final class StringEquals extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Character>, String> first;
    public final l_2<ParserState<Character>, String> second;

    public StringEquals(l_2<? super ParserState<Character>, String> first, l_2<? super ParserState<Character>, String> second) {
        super(1);
        this.first = (l_2<ParserState<Character>, String>) first;
        this.second = (l_2<ParserState<Character>, String>) second;
    }

    @Override
    public final Object m(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        // Order matters: second reads the input after first. The Boolean is returned, so false
        // does not fail the parse.
        String first = this.first.m(state);
        String second = (String) this.second.m(state);
        return Boolean.valueOf(Intrinsics.h(second, first));
    }
}
