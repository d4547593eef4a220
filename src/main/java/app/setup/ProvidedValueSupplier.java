/*
 * Supplies a stored value on demand, choosing what to return by an integer kind.
 */
package app.setup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.KClassImpl;

public final class ProvidedValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Object value;

    public ProvidedValueSupplier(Object obj, int i) {
        super(0);
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the value as a Fragment. Any other kind casts it to KClassImpl and builds
        // a new Data on every call.
        switch (this.kind) {
            case 0:
                return (Fragment) this.value;
            default:
                return ((KClassImpl) this.value).new Data();
        }
    }
}
