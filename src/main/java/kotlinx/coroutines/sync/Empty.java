package kotlinx.coroutines.sync;

/** Stands for the lock state of kotlinx-coroutines' older Mutex (gone from the library since 1.7): who holds the lock. */
public final class Empty {
    public final Object locked;

    public Empty(Object locked) {
        this.locked = locked;
    }
}
