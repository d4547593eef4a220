/*
 * Function reference to the IdPredicate constructor. The grammar maps each parsed identifier
 * string through its shared instance A to build a leaf predicate.
 */
package app.conditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class IdFactory extends FunctionReferenceImpl implements Function1 {
    public static final IdFactory A;

    public IdFactory() {
        super(1, IdPredicate.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    static {
        IdFactory idFactory = new IdFactory();
        A = idFactory;
    }

    @Override
    public final Object invoke(Object o) {
        String p0 = (String) o;
        Intrinsics.e(p0, "p0");
        return new IdPredicate(p0);
    }
}
