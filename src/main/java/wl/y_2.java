/*
 * Finds the undispatched coroutine for a continuation and context and wraps it in r1_2.
 */
package wl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;

/** Stands for kotlinx.coroutines.CoroutineContextKt (internal functions): b = updateUndispatchedCompletion. */
public final class y_2 {
    private y_2() {
    }

    public static r1_2 b(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        UndispatchedCoroutine<?> coroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
        // Null when no undispatched coroutine is found, so callers must check for null before
        // calling w0.
        return coroutine == null ? null : new r1_2(coroutine);
    }
}
