package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Stands for kotlinx.coroutines.internal.DispatchedContinuation (internal to kotlinx-coroutines): v = continuation,
 * u = dispatcher, w = _state, t = resumeMode, x = countOrElement, b = cancelCompletedResult, g = handleFatalException.
 * The continuations kotlinx makes are not of this class, so NorriTiaUtils.resumeWithCancellable resumes them directly.
 */
public abstract class f_2<T> implements Continuation<T>, Runnable {
    public final Continuation<T> v;
    public final Dispatcher u;
    public Object w;
    public int t;
    public Object x;

    protected f_2(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        this.v = continuation;
        this.u = new Dispatcher(dispatcher);
    }

    public abstract void b(Object state, Throwable cause);

    public abstract void g(Throwable exception, Throwable finallyException);

    /** The dispatcher as the copy calls it: q0 = isDispatchNeeded (in this continuation's context), H = dispatch. */
    public final class Dispatcher {
        public final CoroutineDispatcher dispatcher;

        Dispatcher(CoroutineDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public boolean q0() {
            return dispatcher.isDispatchNeeded(getContext());
        }

        public void H(CoroutineContext context, Runnable block) {
            dispatcher.dispatch(context, block);
        }
    }
}
