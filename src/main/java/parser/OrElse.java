package parser;

import ej.l_2;
import fj.Intrinsics;

/**
 * Ordered choice: fallback runs only when primary throws ParseException.
 */
public final class OrElse extends fj.Lambda implements l_2 {
    public final l_2<ParserState<Object>, Object> primary;
    public final l_2<ParserState<Object>, Object> fallback;

    public OrElse(l_2<? super ParserState<Object>, Object> primary, l_2<? super ParserState<Object>, Object> fallback) {
        super(1);
        this.primary = (l_2<ParserState<Object>, Object>) primary;
        this.fallback = (l_2<ParserState<Object>, Object>) fallback;
    }

    @Override
    public final Object m(Object p1) {
        p1 = (ParserState) p1;
        Intrinsics.e(p1, "$this$null");

        try {
            // Parsers throw ParseException without declaring it; this lets the catch below compile.
            if (false) {
                throw (ParseException) null;
            }
            p1 = ((l_2) primary).m(p1);
        } catch (ParseException e) {
            // Fallback gets the same state object; its own failure propagates, as do non-parse
            // exceptions from primary.
            p1 = ((l_2) fallback).m(p1);
        }

        return p1;
    }
}
