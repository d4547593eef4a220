/*
 * A shared three-argument function that checks only that the UrlSubstituter is non-null and
 * returns its third argument. LastRegistrationFactory hands it to every RegistrationLoader, so the
 * loaded Registration comes back untransformed.
 */
package app.notification.repository;

import kotlin.jvm.functions.Function3;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.install.UrlSubstituter;

public final class ReturnThirdLambda extends Lambda<Object> implements Function3<UrlSubstituter, Object, Object, Object> {
    public static final ReturnThirdLambda INSTANCE = new ReturnThirdLambda();

    public ReturnThirdLambda() {
        super(3);
    }

    @Override
    public final Object invoke(UrlSubstituter factory, Object defaultValue, Object resolvedValue) {
        Intrinsics.checkNotNullParameter(factory, "<anonymous parameter 0>");
        return resolvedValue;
    }
}
