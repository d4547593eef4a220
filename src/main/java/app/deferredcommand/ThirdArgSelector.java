package app.deferredcommand;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

// Always picks the retrieved value, ignoring the substituter and the fallback.
public final class ThirdArgSelector extends Lambda implements Function3 {
    public static final ThirdArgSelector INSTANCE = new ThirdArgSelector();

    public ThirdArgSelector() {
        super(3);
    }

    @Override
    public final Object invoke(Object urlSubstituter, Object fallback, Object retrieved) {
        return retrieved;
    }
}
