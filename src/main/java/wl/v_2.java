package wl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stands for kotlinx.coroutines.CompletedWithCancellation (internal): a result with the handler to call if it is cancelled. */
public final class v_2 {
    public final Object result;
    public final Function1<? super Throwable, Unit> onCancellation;

    public v_2(Object result, Function1<? super Throwable, Unit> onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
