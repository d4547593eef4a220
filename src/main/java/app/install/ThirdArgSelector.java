package app.install;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
 * Returns its third argument unchanged.
 */
public final class ThirdArgSelector extends Lambda implements Function3 {
    public static final ThirdArgSelector instance = new ThirdArgSelector();

    public ThirdArgSelector() {
        super(3);
    }

    @Override public Object invoke(Object prop, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter((UrlSubstituter) prop, "<anonymous parameter 0>");
        return newValue;
    }
}
