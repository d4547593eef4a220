package wl;

import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.f_2;

import java.util.ArrayDeque;

/**
 * Stands for kotlinx.coroutines.ThreadLocalEventLoop (internal): a() is the thread's event loop, whose members the
 * copy calls u0 = isUnconfinedLoopActive, s0 = dispatchUnconfined, t0 = incrementUseCount, r0 = decrementUseCount,
 * w0 = processUnconfinedEvent. The loop's own unconfined queue takes kotlinx's tasks alone, so s0 queues the copy's
 * continuations on the thread's queue below, which w0 runs after the loop's.
 */
public final class o1_2 {
    private static final ThreadLocal<ArrayDeque<Runnable>> unconfinedTasks = ThreadLocal.withInitial(ArrayDeque::new);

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
        unconfinedTasks.get().addLast(task);
    }

    public void t0(boolean unconfined) {
        loop.incrementUseCount(unconfined);
    }

    public void r0(boolean unconfined) {
        loop.decrementUseCount(unconfined);
    }

    public boolean w0() {
        if (loop.processUnconfinedEvent()) {
            return true;
        }
        Runnable task = unconfinedTasks.get().pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
