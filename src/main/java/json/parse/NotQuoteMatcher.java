/*
 * Predicate over a boxed Character that accepts every character except the double quote. quotation
 * uses it for plain string content, so backslashes pass through here and their escapes are decoded
 * afterwards.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotQuoteMatcher extends Lambda implements Function1
{
    public static final NotQuoteMatcher INSTANCE = new NotQuoteMatcher();

    public NotQuoteMatcher()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object object)
    {
        return Boolean.valueOf(((Character) object).charValue() != '\"');
    }
}
