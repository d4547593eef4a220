/*
 * Choice parser that runs primary and, if that throws ParseException, runs fallback on the same
 * state and returns its result instead. Exceptions of other types, and a failure of fallback
 * itself, pass through.
 */
package parser;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class OrElse extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> primary;
    public final Function1<ParserState<Object>, Object> fallback;

    public OrElse(Function1<? super ParserState<Object>, Object> primary, Function1<? super ParserState<Object>, Object> fallback) {
        super(1);
        this.primary = (Function1<ParserState<Object>, Object>) primary;
        this.fallback = (Function1<ParserState<Object>, Object>) fallback;
    }

    @Override
    public final Object invoke(Object p1) {
        p1 = (ParserState) p1;
        Intrinsics.e(p1, "$this$null");

        try {
            // Parsers throw ParseException without declaring it; this lets the catch below compile.
            if (false) {
                throw (ParseException) null;
            }
            p1 = ((Function1) primary).invoke(p1);
        } catch (ParseException e) {
            // The index is not rewound here, so fallback starts wherever primary stopped; a
            // primary built with Try has already been rewound by transact before this catch runs.
            p1 = ((Function1) fallback).invoke(p1);
        }

        return p1;
    }
}
