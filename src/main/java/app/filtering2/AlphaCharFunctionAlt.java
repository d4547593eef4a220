/*
 * Function value wrapping FilterGrammar.isAlpha; the grammar pairs it with a digit test to accept
 * the characters that may follow an identifier's first run.
 */
package app.filtering2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlphaCharFunctionAlt extends FunctionReferenceImpl implements Function1 {
    public static final AlphaCharFunctionAlt INSTANCE = new AlphaCharFunctionAlt();

    public AlphaCharFunctionAlt() {
        super(1, FilterGrammar.class, "isAlpha", "isAlpha(C)Z", 1);
    }

    @Override
    public final Object invoke(Object o) {
        return FilterGrammar.isAlpha((Character) o);
    }
}
