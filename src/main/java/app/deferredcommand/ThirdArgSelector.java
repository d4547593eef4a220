package app.deferredcommand;

import ej.Function3;

import fj.Lambda;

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
