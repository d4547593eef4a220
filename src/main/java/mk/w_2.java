package mk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Stands for kotlin.LazyKt: f is lazy(mode, initializer), the mode given as its ordinal + 1. */
public final class w_2 {

    private w_2() {
    }

    public static <T> Lazy<T> f(int mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }
}
