/*
 * Wraps an undispatched coroutine; w0 clears its saved thread context and returns the result of
 * that call.
 */
package wl;

import kotlinx.coroutines.UndispatchedCoroutine;

/** Stands for kotlinx.coroutines.UndispatchedCoroutine (internal); w0 = clearThreadContext. */
public final class r1_2 {
    public final UndispatchedCoroutine<?> coroutine;

    public r1_2(UndispatchedCoroutine<?> coroutine) {
        this.coroutine = coroutine;
    }

    public boolean w0() {
        return coroutine.clearThreadContext();
    }
}
