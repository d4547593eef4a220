package parser;

import ej.l_2;

public final class CharEquals extends fj.Lambda implements l_2 {
    public final char expected;

    public CharEquals(char expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public final Object m(Object p1) {
        // Compares unboxed chars; a null element throws NullPointerException.
        return Boolean.valueOf(((Character) p1).charValue() == expected);
    }
}
