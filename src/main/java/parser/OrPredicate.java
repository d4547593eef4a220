package parser;

import ej.l_2;

public final class OrPredicate extends fj.Lambda implements l_2 {
    public final l_2<Object, Boolean> left;
    public final l_2<Object, Boolean> right;

    public OrPredicate(l_2<Object, Boolean> left, l_2<Object, Boolean> right) {
        super(1);
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object m(Object p1) {
        // Short-circuits: right is evaluated only when left returns false.
        return Boolean.valueOf(((Boolean) left.m(p1)).booleanValue() || (Boolean) right.m(p1));
    }
}
