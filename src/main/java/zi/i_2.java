/*
 * Base for suspend lambdas: a subclass writes its body in z, and creating a new instance goes
 * through x.
 */
package zi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Stands for kotlin.coroutines.jvm.internal.SuspendLambda, whose create and invokeSuspend the files call x and z. */
public abstract class i_2 extends SuspendLambda {
    protected i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public Continuation<?> x(Object value, Continuation<?> completion) {
        return super.create(value, completion);
    }

    public abstract Object z(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Routing through x lets a subclass override x to build its instances; x itself falls back
        // to the superclass create.
        return (Continuation<Unit>) x(value, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // Whatever z returns is passed back unchanged, including the marker that the body has
        // suspended.
        return z(result);
    }
}
