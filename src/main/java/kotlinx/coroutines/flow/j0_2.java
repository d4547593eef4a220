/*
 * Wraps the flow that FlowKt.onEach builds and forwards every collect to it, so the action runs on
 * each upstream value before the collector receives it.
 */
package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Stands for the flow that kotlinx.coroutines.flow.onEach(flow, action) builds. */
public final class j0_2<T> implements Flow<T> {
    private final Flow<T> flow;

    public j0_2(Flow<? extends T> upstream, Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> action) {
        this.flow = FlowKt.onEach(upstream, action);
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
