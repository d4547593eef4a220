package wl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Stands for the thread factory of kotlinx.coroutines newFixedThreadPoolContext: daemon threads numbered by the shared counter. */
public final class p1_2 implements ThreadFactory {
    private final AtomicInteger threadNo;

    public p1_2(AtomicInteger threadNo) {
        this.threadNo = threadNo;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "pool-thread-" + threadNo.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
