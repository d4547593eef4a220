/*
 * Function value that tests a boxed character with FilterGrammar.isAlpha; the grammar uses it for
 * the leading run of identifier characters.
 */
package app.filtering2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlphaCharFunction extends FunctionReferenceImpl implements Function1 {
    public static final AlphaCharFunction INSTANCE = new AlphaCharFunction();

    public AlphaCharFunction() {
        super(1, FilterGrammar.class, "isAlpha", "isAlpha(C)Z", 1);
    }

    @Override
    public final Object invoke(Object o) {
        return FilterGrammar.isAlpha((Character) o);
    }
}
