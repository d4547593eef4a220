/*
 * Adapts Kotlin's Char.isWhitespace to a Function1. Its shared instance A drives the charsWhile
 * run that the grammar uses around blocks.
 */
package app.conditions;

import kotlin.text.CharsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WhitespaceCharFilter extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharFilter A;

    public WhitespaceCharFilter() {
        super(1, kotlin.text.CharsKt.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    static {
        WhitespaceCharFilter whitespaceCharFilter = new WhitespaceCharFilter();
        A = whitespaceCharFilter;
    }

    @Override
    public final Object invoke(Object p0) {
        return Boolean.valueOf(CharsKt.isWhitespace(((Character) p0).charValue()));
    }
}
