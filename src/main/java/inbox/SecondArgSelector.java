/*
 * Supplies NotificationsLoader's fallback step when StorageFactory builds it, so the loader
 * returns exactly what it decoded or its default.
 */
package inbox;

import app.install.UrlSubstituter;

import kotlin.jvm.functions.Function3;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the substituter and the default value and returns the stored value.
 */
public final class SecondArgSelector extends Lambda implements Function3 {
    public static final SecondArgSelector instance = new SecondArgSelector();
    public SecondArgSelector() {
        super(3);
    }

    @Override
    public final Object invoke(Object substituter, Object defaultValue, Object storedValue) {
        // A first argument that is not a UrlSubstituter fails the cast before the check runs.
        Intrinsics.checkNotNullParameter((UrlSubstituter) substituter, "<anonymous parameter 0>");
        return storedValue;
    }
}
