/*
 * Runs the same Kotlin whitespace test as WhitespaceCharFilter, as a separate instance A. The
 * grammar gives it to a single-character matcher, repeated by many, to form
 * ConditionGrammar.whitespace.
 */
package app.conditions;

import kotlin.text.CharsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WhitespaceCharFilterAlt extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharFilterAlt A;

    public WhitespaceCharFilterAlt() {
        super(1, kotlin.text.CharsKt.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    static {
        WhitespaceCharFilterAlt whitespaceCharFilterAlt = new WhitespaceCharFilterAlt();
        A = whitespaceCharFilterAlt;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kotlin's isWhitespace also accepts Unicode space characters, not only ' ' and tabs.
        return Boolean.valueOf(CharsKt.isWhitespace(((Character) p0).charValue()));
    }
}
