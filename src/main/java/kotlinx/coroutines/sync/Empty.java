package kotlinx.coroutines.sync;

/** Stands for kotlinx.coroutines.sync.Empty, the lock-state holder of MutexImpl before kotlinx-coroutines 1.7 (gone from 1.10). */
public final class Empty {
    public final Object locked;

    public Empty(Object locked) {
        this.locked = locked;
    }

    @Override
    public String toString() {
        return "Empty[" + locked + "]";
    }
}
