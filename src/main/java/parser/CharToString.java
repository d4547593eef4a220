/*
 * Shared function object, CHAR_TO_STRING, that turns a boxed Character into a one-character String
 * through String.valueOf.
 */
package parser;

import kotlin.jvm.functions.Function1;

public final class CharToString extends fj.i_2 implements Function1 {
    public static final CharToString CHAR_TO_STRING = new CharToString();

    public CharToString() {
        super(1, Character.TYPE, "toString", "toString()Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        return String.valueOf((char) ((Character) p1).charValue());
    }
}
