/*
 * Typed view on one stored value. Reads call the getter each time, while writes go to the setter
 * and then to a state flow that observers can collect.
 */
package app.install;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.t0_2;

public final class LocalStorageProperty<T> {
    public final StorageKey key;
    public final Function0<T> getter;
    public final Function1<T, Unit> setter;
    public final MutableStateFlow stateFlow;
    public final t0_2 readOnlyStateFlow;

    public LocalStorageProperty(StorageKey storageKey, Function0<? extends T> function0, Function1<? super T, Unit> function1) {
        this.key = storageKey;
        this.getter = (Function0<T>) function0;
        this.setter = (Function1<T, Unit>) function1;
        // The flow starts from the getter's value at construction and changes only through
        // setValue on this object.
        this.stateFlow = StateFlowKt.MutableStateFlow(function0.invoke());
        this.readOnlyStateFlow = new t0_2<>(this.stateFlow);
    }

    /**
     * Reads the backend through the getter, not the flow.
     */
    public final T getValue() {
        return this.getter.invoke();
    }

    public final void setValue(T t) {
        this.setter.invoke(t);
        // The flow is updated after the setter returns, so a setter that throws leaves the flow
        // unchanged.
        this.stateFlow.setValue(t);
    }

    // Callers read and write through these names as well.
    public final T get() {
        return getValue();
    }

    public final void set(T t) {
        setValue(t);
    }

    public final kotlinx.coroutines.flow.StateFlow<T> getFlow() {
        return readOnlyStateFlow;
    }

    /**
     * Shows the current stored value, with null printed as "null".
     */
    public final String toString() {
        return String.valueOf((Object) getValue());
    }
}
