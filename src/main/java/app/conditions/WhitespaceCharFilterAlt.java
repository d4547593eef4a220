package app.conditions;

import app.install.CharUtils;
import ej.Function1;
import fj.FunctionReferenceImpl;

/**
 * Backs ConditionGrammar.whitespace, which is run after an AND or OR operator and after the NOT
 * keyword.
 */
public final class WhitespaceCharFilterAlt extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharFilterAlt A;

    public WhitespaceCharFilterAlt() {
        super(1, ul.a_2.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    static {
        WhitespaceCharFilterAlt whitespaceCharFilterAlt = new WhitespaceCharFilterAlt();
        A = whitespaceCharFilterAlt;
    }

    @Override
    public final Object m(Object p0) {
        return Boolean.valueOf(CharUtils.isWhitespace(((Character) p0).charValue()));
    }
}
