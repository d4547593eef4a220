/*
 * Forwards to the coroutines library's thread-context functions and keeps no state of its own.
 */
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlinx.coroutines.internal.ThreadContextKt: c = updateThreadContext, a = restoreThreadContext, a_6 = NO_THREAD_ELEMENTS. */
public final class v_2 {
    public static final Object a_6 = ThreadContextKt.NO_THREAD_ELEMENTS;

    private v_2() {
    }

    public static Object c(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    /**
     * oldState is what c returned for this context, so the thread context set before c comes back.
     */
    public static void a(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
