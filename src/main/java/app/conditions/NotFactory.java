/*
 * Function reference to the NotPredicate constructor. NotTransaction maps each parsed operand
 * through the shared instance A to negate it.
 */
package app.conditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class NotFactory extends FunctionReferenceImpl implements Function1 {
    public static final NotFactory A;

    public NotFactory() {
        super(1, NotPredicate.class, "<init>", "<init>(Lcom/allevan/core/conditions/parser/Predicate;)V", 0);
    }

    static {
        NotFactory notFactory = new NotFactory();
        A = notFactory;
    }

    @Override
    public final Object invoke(Object o) {
        Predicate p0 = (Predicate) o;
        Intrinsics.e(p0, "p0");
        // Each call wraps the given predicate in a new NotPredicate.
        return new NotPredicate(p0);
    }
}
