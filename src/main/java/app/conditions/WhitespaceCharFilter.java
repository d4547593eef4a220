package app.conditions;

import app.install.CharUtils;
import ej.Function1;
import fj.FunctionReferenceImpl;

/**
 * Backs optionalWhitespace, the whitespace taken after a whole block, at top level and inside
 * parentheses.
 */
public final class WhitespaceCharFilter extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharFilter A;

    public WhitespaceCharFilter() {
        super(1, ul.a_2.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    static {
        WhitespaceCharFilter whitespaceCharFilter = new WhitespaceCharFilter();
        A = whitespaceCharFilter;
    }

    @Override
    public final Object m(Object p0) {
        return Boolean.valueOf(CharUtils.isWhitespace(((Character) p0).charValue()));
    }
}
