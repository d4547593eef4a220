/*
 * Predicate that delegates to Kotlin's Char.isWhitespace on a boxed Character, so Unicode space
 * characters count as well as space, tab, CR and LF. JsonParser.whitespace builds its whitespace
 * parser from it.
 */
package json.parse;

import kotlin.text.CharsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.CharsKt;

public final class WhitespaceMatcher extends FunctionReferenceImpl implements Function1
{
    public static final WhitespaceMatcher INSTANCE = new WhitespaceMatcher();

    public WhitespaceMatcher()
    {
        super(1, CharsKt.class, "isWhitespace", "isWhitespace(C)Z", 1);
    }

    @Override
    public final Object invoke(Object object)
    {
        return Boolean.valueOf(CharsKt.isWhitespace(((Character) object).charValue()));
    }
}
