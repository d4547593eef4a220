/*
 * Builds a flow from a suspending block through FlowKt.flow and forwards collection to it; each
 * collect runs the block again for that collector.
 */
package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Stands for kotlinx.coroutines.flow.SafeFlow, the flow that {@code flow { ... }} builds. */
public final class u0_2<T> implements Flow<T> {
    private final Flow<T> flow;

    public u0_2(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.flow = FlowKt.flow(block);
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
