/*
 * Zero-argument function whose single shared INSTANCE resolves an UrlSubstituter from the global
 * resolver each time it is invoked.
 */
package app.login;

import app.install.UrlSubstituter;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;

public final class InjectedUrlSubstituterProvider extends Lambda implements Function0 {
    public static final InjectedUrlSubstituterProvider INSTANCE = new InjectedUrlSubstituterProvider();

    public InjectedUrlSubstituterProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Arrays.copyOf of an empty array yields a new zero-length array, so the ParametersHolder
        // carries no arguments; the unwrapped result must be an UrlSubstituter or the cast fails.
        return (UrlSubstituter) CallResult.unwrap(CoroutineUtils.getResolver().resolve(Reflection.a(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
    }
}
