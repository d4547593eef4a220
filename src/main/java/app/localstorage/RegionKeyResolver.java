/*
 * Pass-through used as the value mapper for region properties: it returns its third argument, the
 * decoded or default value, unchanged.
 */
package app.localstorage;

import app.install.UrlSubstituter;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegionKeyResolver extends Lambda<Object> implements Function3<UrlSubstituter, Object, Object, Object> {
    public static final RegionKeyResolver INSTANCE = new RegionKeyResolver();

    public RegionKeyResolver() {
        super(3);
    }

    @Override
    public final Object invoke(UrlSubstituter substituter, Object $noName_1, Object it) {
        Intrinsics.checkNotNullParameter(substituter, "<anonymous parameter 0>");
        // The substituter and the default value are ignored; only the substituter is null-checked.
        return it;
    }
}
