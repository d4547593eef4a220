/*
 * Boxed Function1 digit test that accepts exactly '0' through '9', because ':' is the character
 * right after '9'. For example, '7' gives TRUE and ':' gives FALSE.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DigitCharCheck extends FunctionReferenceImpl implements Function1 {
    public static final DigitCharCheck INSTANCE = new DigitCharCheck();

    public DigitCharCheck() {
        super(1, PathChars.class, "isNumeric", "isNumeric(C)Z", 1);
    }

    @Override
    public final Object invoke(Object p0) {


        char char1 = ((Character)p0).charValue();
            return '0' <= char1 && char1 < ':' ? Boolean.TRUE : Boolean.FALSE;
    }
}
