/*
 * A three-argument function, shared as one instance, that null-checks only the UrlSubstituter and
 * returns the resolved value unchanged, ignoring the default; TokenFactory hands it to every
 * TokenLoader as the final transform.
 */
package app.notification.repository;

import kotlin.jvm.functions.Function3;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.install.UrlSubstituter;

public final class KeepValueLambda extends Lambda<Object> implements Function3<UrlSubstituter, Object, Object, Object> {
    public static final KeepValueLambda INSTANCE = new KeepValueLambda();

    public KeepValueLambda() {
        super(3);
    }

    @Override
    public final Object invoke(UrlSubstituter factory, Object defaultValue, Object resolvedValue) {
        Intrinsics.checkNotNullParameter(factory, "<anonymous parameter 0>");
        return resolvedValue;
    }
}
