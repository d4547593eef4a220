/*
 * Accepts only '0' through '9' from a boxed Character: the range ends before ':', the character
 * right after '9'. The test is the same as DigitMatcher's, and the super call only records
 * reflection metadata.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NumericMatcher extends FunctionReferenceImpl implements Function1
{
    public static final NumericMatcher INSTANCE = new NumericMatcher();

    public NumericMatcher()
    {
        super(1, ContentArchiveOpener.class, "isNumeric", "isNumeric(C)Z", 1);
    }

    @Override
    public final Object invoke(Object object)
    {
        char c = ((Character) object).charValue();
        return Boolean.valueOf('0' <= c && c < ':');
    }
}
