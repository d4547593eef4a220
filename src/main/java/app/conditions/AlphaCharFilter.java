/*
 * Exposes ConditionGrammar.isAlpha as a Function1. The grammar hands its shared instance A to
 * CharParsers.matching for an identifier's first character.
 */
package app.conditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlphaCharFilter extends FunctionReferenceImpl implements Function1 {
    public static final AlphaCharFilter A;

    public AlphaCharFilter() {
        super(1, ConditionGrammar.class, "isAlpha", "isAlpha(C)Z", 1);
    }

    static {
        AlphaCharFilter alphaCharFilter = new AlphaCharFilter();
        A = alphaCharFilter;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a boxed Character; anything else fails the cast.
        return Boolean.valueOf(ConditionGrammar.isAlpha(((Character) p0).charValue()));
    }
}
