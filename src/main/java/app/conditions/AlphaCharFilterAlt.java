/*
 * Runs the same isAlpha test as AlphaCharFilter, as its own shared instance A. The grammar ORs it
 * with the digit test to accept each character after an identifier's first.
 */
package app.conditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlphaCharFilterAlt extends FunctionReferenceImpl implements Function1 {
    public static final AlphaCharFilterAlt A;

    public AlphaCharFilterAlt() {
        super(1, ConditionGrammar.class, "isAlpha", "isAlpha(C)Z", 1);
    }

    static {
        AlphaCharFilterAlt alphaCharFilterAlt = new AlphaCharFilterAlt();
        A = alphaCharFilterAlt;
    }

    @Override
    public final Object invoke(Object p0) {
        // Unboxes the Character and boxes the result, since Function1 works on objects.
        return Boolean.valueOf(ConditionGrammar.isAlpha(((Character) p0).charValue()));
    }
}
