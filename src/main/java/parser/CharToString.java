package parser;

import ej.l_2;

public final class CharToString extends fj.i_2 implements l_2 {
    public static final CharToString CHAR_TO_STRING = new CharToString();

    public CharToString() {
        super(1, Character.TYPE, "toString", "toString()Ljava/lang/String;", 0);
    }

    @Override
    public final Object m(Object p1) {
        // Unboxes the Character, so a null element throws NullPointerException; 'a' gives "a".
        return String.valueOf((char) ((Character) p1).charValue());
    }
}
