/*
 * Boxed digit test used by JsonPathParser for index digits and for key characters after the first.
 * It accepts '0' through '9', since ':' directly follows '9'.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DigitCharPredicate extends FunctionReferenceImpl implements Function1 {
    public static final DigitCharPredicate INSTANCE = new DigitCharPredicate();

    public DigitCharPredicate() {
        super(1, PathChars.class, "isNumeric", "isNumeric(C)Z", 1);
    }

    @Override
    public final Object invoke(Object p0) {


        char char1 = ((Character)p0).charValue();
            return '0' <= char1 && char1 < ':' ? Boolean.TRUE : Boolean.FALSE;
    }
}
