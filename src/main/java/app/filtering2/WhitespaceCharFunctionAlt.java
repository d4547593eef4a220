/*
 * Function value wrapping Kotlin's Char.isWhitespace; the grammar wraps it in satisfy for
 * mandatory whitespace, one or more characters, after FILTER, TAG, AND and OR.
 */
package app.filtering2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WhitespaceCharFunctionAlt extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharFunctionAlt INSTANCE = new WhitespaceCharFunctionAlt();

    public WhitespaceCharFunctionAlt() {
        super(1, kotlin.text.CharsKt.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    @Override
    public final Object invoke(Object o) {
        return kotlin.text.CharsKt.isWhitespace((Character) o);
    }
}
