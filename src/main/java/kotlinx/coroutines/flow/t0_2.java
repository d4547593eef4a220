/*
 * Wraps a StateFlow and forwards its value, replay cache and collection to it; the wrapped flow
 * stays private, so holders of this type cannot reach it.
 */
package kotlinx.coroutines.flow;

import java.util.List;

import kotlin.coroutines.Continuation;

/** Stands for kotlinx.coroutines.flow.ReadonlyStateFlow, the read-only view that asStateFlow() gives. */
public final class t0_2<T> implements StateFlow<T> {
    private final StateFlow<T> flow;

    /**
     * Kept by reference, so values set on the wrapped flow show through at once.
     */
    public t0_2(StateFlow<T> flow) {
        this.flow = flow;
    }

    @Override
    public T getValue() {
        return flow.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
