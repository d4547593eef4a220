/*
 * Final step of a layout read: given the substituter, the default value and the decoded value, it
 * returns the decoded value unchanged.
 */
package tabbar.feature;

import app.install.UrlSubstituter;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabBarKeyResolver extends Lambda implements Function3 {
    public static final TabBarKeyResolver INSTANCE = new TabBarKeyResolver();

    public TabBarKeyResolver() {
        super(3);
    }

    @Override
    public final Object invoke(Object substituter, Object defaultValue, Object resolved) {
        // Only the substituter is null-checked. The default is not needed here because
        // TabBarLayoutResolver has already fallen back to it.
        Intrinsics.checkNotNullParameter((UrlSubstituter) substituter, "<anonymous parameter 0>");
        return resolved;
    }
}
