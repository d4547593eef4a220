/*
 * Predicate that is true when left or right holds for the same argument; right is evaluated only
 * when left returns false, through the short-circuit ||.
 */
package parser;

import kotlin.jvm.functions.Function1;

public final class OrPredicate extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<Object, Boolean> left;
    public final Function1<Object, Boolean> right;

    public OrPredicate(Function1<Object, Boolean> left, Function1<Object, Boolean> right) {
        super(1);
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object invoke(Object p1) {
        return Boolean.valueOf(((Boolean) left.invoke(p1)).booleanValue() || (Boolean) right.invoke(p1));
    }
}
