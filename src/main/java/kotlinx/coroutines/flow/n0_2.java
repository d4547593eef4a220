package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/** Stands for the flow that kotlinx.coroutines.flow.combine(flow, flow2, transform) builds. */
public final class n0_2<T1, T2, R> implements Flow<R> {
    private final Flow<R> flow;

    public n0_2(Flow<? extends T1> flow, Flow<? extends T2> flow2, Function3<? super T1, ? super T2, ? super Continuation<? super R>, ? extends Object> transform) {
        this.flow = FlowKt.combine(flow, flow2, transform);
    }

    @Override
    public Object collect(FlowCollector<? super R> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
