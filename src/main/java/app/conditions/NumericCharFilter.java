/*
 * Tests for an ASCII digit as a Function1. The grammar ORs it with the letter test for an
 * identifier's later characters.
 */
package app.conditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NumericCharFilter extends FunctionReferenceImpl implements Function1 {
    public static final NumericCharFilter A;

    public NumericCharFilter() {
        super(1, ConditionGrammar.class, "isNumeric", "isNumeric(C)Z", 1);
    }

    static {
        NumericCharFilter numericCharFilter = new NumericCharFilter();
        A = numericCharFilter;
    }

    @Override
    public final Object invoke(Object ch) {
        char p0 = ((Character) ch).charValue();
        Function1 parser = ConditionGrammar.whitespace;
        // ':' follows '9' in ASCII, so the exclusive bound admits exactly the ten digits '0' to
        // '9'.
        return Boolean.valueOf('0' <= p0 && p0 < ':');
    }
}
