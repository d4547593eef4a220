package wl;

import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.f_2;

/**
 * Stands for kotlinx.coroutines.ThreadLocalEventLoop (internal): a() is the thread's event loop, whose members the
 * copy calls u0 = isUnconfinedLoopActive, s0 = dispatchUnconfined, t0 = incrementUseCount, r0 = decrementUseCount,
 * w0 = processUnconfinedEvent.
 */
public final class o1_2 {
    public final EventLoop loop;

    private o1_2(EventLoop loop) {
        this.loop = loop;
    }

    public static o1_2 a() {
        return new o1_2(ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core());
    }

    public boolean u0() {
        return loop.isUnconfinedLoopActive();
    }

    public void s0(f_2<?> task) {
        loop.dispatch(task.getContext(), task);
    }

    public void t0(boolean unconfined) {
        loop.incrementUseCount(unconfined);
    }

    public void r0(boolean unconfined) {
        loop.decrementUseCount(unconfined);
    }

    public boolean w0() {
        return loop.processUnconfinedEvent();
    }
}
