/*
 * Implements Lazy by forwarding both members to a kotlin lazy built in the constructor, so the
 * initializer runs only on the first getValue.
 */
package ti;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Stands for kotlin.SynchronizedLazyImpl: the value of lazy(initializer). */
public final class k<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public k(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
