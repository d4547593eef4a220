/*
 * Function value wrapping FilterGrammar.isAlpha; the grammar pairs it with a digit test to accept
 * every character of a tag after the TAG keyword.
 */
package app.filtering2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlphaCharFunctionSecond extends FunctionReferenceImpl implements Function1 {
    public static final AlphaCharFunctionSecond INSTANCE = new AlphaCharFunctionSecond();

    public AlphaCharFunctionSecond() {
        super(1, FilterGrammar.class, "isAlpha", "isAlpha(C)Z", 1);
    }

    @Override
    public final Object invoke(Object o) {
        return FilterGrammar.isAlpha((Character) o);
    }
}
