package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Stands for the flow that kotlinx.coroutines.flow.flowOf(value) builds. */
public final class g_2<T> implements Flow<T> {
    private final Flow<T> flow;

    public g_2(T value) {
        this.flow = FlowKt.flowOf(value);
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
