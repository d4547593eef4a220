/*
 * Boxed Function1 form of Kotlin's Char.isWhitespace. JsonPathParser repeats it zero or more
 * times, so spaces, tabs and newlines between tokens are skipped, and no whitespace at all is also
 * accepted.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.CharsKt;
import kotlin.text.CharsKt;

public final class WhitespaceCharPredicate extends FunctionReferenceImpl implements Function1 {
    public static final WhitespaceCharPredicate INSTANCE = new WhitespaceCharPredicate();

    public WhitespaceCharPredicate() {
        super(1, CharsKt.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    @Override
    public final Object invoke(Object p0) {

        return CharsKt.isWhitespace(((Character)p0).charValue()) ? Boolean.TRUE : Boolean.FALSE;
    }
}
