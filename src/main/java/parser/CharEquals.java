/*
 * Predicate over a boxed Character that is true only when it equals the expected char; an argument
 * that is not a Character fails the cast.
 */
package parser;

import kotlin.jvm.functions.Function1;

public final class CharEquals extends kotlin.jvm.internal.Lambda implements Function1 {
    public final char expected;

    public CharEquals(char expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object p1) {
        return Boolean.valueOf(((Character) p1).charValue() == expected);
    }
}
