/*
 * Function value wrapping Kotlin's Char.isWhitespace; the grammar uses it directly for optional
 * whitespace, zero or more characters, after parenthesized content and before end of input.
 */
package app.filtering2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WhitespaceCharFunction extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharFunction INSTANCE = new WhitespaceCharFunction();

    public WhitespaceCharFunction() {
        super(1, kotlin.text.CharsKt.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    @Override
    public final Object invoke(Object o) {
        return kotlin.text.CharsKt.isWhitespace((Character) o);
    }
}
