package net.lorralin;

import kotlin.jvm.functions.Function1;
import parser.ParserState;
import parser.Try;

/**
 * Concatenation of two parsers of the parser library.
 */
public final class Sequences {

    private Sequences() {
    }

    /**
     * first then second, their results joined as text ('-' and "12" give "-12"). A failure of
     * either part rewinds to the start.
     */
    public static Try concat(Function1 first, Function1 second) {
        Function1 both = state -> {
            Object head = ((ParserState) state).run(first);
            Object tail = ((ParserState) state).run(second);
            return String.valueOf(head) + tail;
        };
        return new Try(both);
    }
}
