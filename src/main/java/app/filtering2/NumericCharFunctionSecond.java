/*
 * Function value that accepts ASCII digits '0' to '9', using ':' as the exclusive upper bound; the
 * grammar pairs it with isAlpha to accept tag characters.
 */
package app.filtering2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import parser.MapResult;

public final class NumericCharFunctionSecond extends FunctionReferenceImpl implements Function1 {
    public static final NumericCharFunctionSecond INSTANCE = new NumericCharFunctionSecond();

    public NumericCharFunctionSecond() {
        super(1, FilterGrammar.class, "isNumeric", "isNumeric(C)Z", 1);
    }

    @Override
    public final Object invoke(Object o) {
        char charValue = (Character) o;
        MapResult whitespace = FilterGrammar.whitespace;
        return '0' <= charValue && charValue < ':';
    }
}
