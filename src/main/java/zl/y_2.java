/*
 * Wraps a caller's continuation so that results go straight back to the caller while a different
 * coroutine context is reported. It also exposes the caller as the next stack frame for
 * stack-trace walking.
 */
package zl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/** Stands for kotlinx.coroutines.flow.internal.StackFrameContinuation: the caller's continuation run under another context. */
public final class y_2<T> implements Continuation<T>, CoroutineStackFrame {
    private final Continuation<T> uCont;
    private final CoroutineContext context;

    public y_2(Continuation<T> uCont, CoroutineContext context) {
        this.uCont = uCont;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        uCont.resumeWith(result);
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        // Only a continuation that is itself a stack frame can be walked, and any other one ends
        // the chain with null.
        return uCont instanceof CoroutineStackFrame ? (CoroutineStackFrame) uCont : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }
}
