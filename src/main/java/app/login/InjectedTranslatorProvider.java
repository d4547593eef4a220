/*
 * Provides the Translator service lazily: nothing is resolved until invoke runs, and each invoke
 * asks the resolver again.
 */
package app.login;

import app.localization.Translator;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;

public final class InjectedTranslatorProvider extends Lambda implements Function0 {
    public static final InjectedTranslatorProvider INSTANCE = new InjectedTranslatorProvider();

    public InjectedTranslatorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // With an empty parameter array and Unit as qualifier, the lookup depends only on the
        // Translator class; a result of another type makes the cast throw.
        return (Translator) CallResult.unwrap(CoroutineUtils.getResolver().resolve(Reflection.a(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
    }
}
